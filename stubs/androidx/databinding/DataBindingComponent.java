// Stand-in for the interface that the data binding compiler generates in the app module. It holds
// one getter per instance binding adapter; the app declares none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
