/*
 * Binding for an input dialog that holds a title, an edit field, a hint text and an included title
 * bar, plus a view model that subclasses must set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belvevia.android.base.BaseViewModel;

public abstract class DialogInputBinding extends ViewDataBinding {
    public final EditText inputEdit;
    public final TextView titleView;
    public final TextView tipView;
    public final TitleBarBinding includedLayout;

    public DialogInputBinding(Object _bindingComponent, View _root,
                              TextView tvName, EditText etName,
                              TextView tvHint, TitleBarBinding includedTitle) {
        // One observable local field, for the view model.
        super(_bindingComponent, _root, 1);
        // tvName is stored as titleView, etName as inputEdit and tvHint as tipView.
        this.titleView = tvName;
        this.inputEdit = etName;
        this.tipView = tvHint;
        this.includedLayout = includedTitle;
    }

    public abstract void setViewModel(BaseViewModel viewModel);

    public BaseViewModel viewModel;
}
