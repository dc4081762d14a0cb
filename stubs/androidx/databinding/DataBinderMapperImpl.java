// Stand-in for the class that the data binding compiler generates in the app module: the merged
// mapper that androidx.databinding.DataBindingUtil creates. It hands the app's layouts to the
// app's own mapper (com.belvevia.android.DataBinderMapperImpl), which names the mappers of its
// libraries in collectDependencies. The app's mapper is added by package name, which
// MergedDataBinderMapper loads on first use, so this compiles while that mapper is out of the
// build (build/excluded.txt).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.belvevia.android");
    }
}
