/*
 * Base binding for a content section that holds a list, a title and a subtitle view, with no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    public RecyclerContentBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        // Zero observable local fields.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * A constant set to 0 in the static block.
     */
    public static final int FLAG_UNUSED;

    static {
        FLAG_UNUSED = 0;
    }
}
