/*
 * Data binding for a dialog layout that picks its commit button background from the view model's
 * loading LiveData. Views come from ViewDataBinding.mapBindings over five slots, with
 * sViewsWithIds mapping view ids to slots 2 to 4. Dirty bits record what changed: 0x1 the loading
 * LiveData, 0x2 the view model and 0x4 a full invalidate. executeBindings reads and clears the
 * bits under the lock, re-registers the LiveData observer and sets the background.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvevia.android.BR
import com.belvevia.android.R
import com.belvevia.android.base.BaseViewModel

internal class CommitButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DialogInputBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[3] as EditText,
    bindings[4] as TextView,
    if (bindings[2] != null) TitleBarBinding.bind(bindings[2] as View) else null
) {
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true until the first
     * executeBindings. invalidateAll in init then replaces it with 0x4.
     */
    private var mDirtyFlags: Long = -1L

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 5, null, sViewsWithIds
        )
    )

    init {
        titleView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        // Overwrites the flags with 0x4 and requests the first rebind.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // 1 is taken as the view model variable id. Any other id returns false, telling the
            // framework the variable does not belong to this layout.
            1 -> {
                setViewModel(variable as BaseViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setViewModel(viewModel: BaseViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies observers of property 1 and requests a rebind, so the next executeBindings
        // reads the new view model's loading.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    private fun onChangeViewModelLoading(
        intLiveData: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            // Only a change to the LiveData as a whole sets bit 0x1. Other field ids return false
            // and cause no rebind.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the loading LiveData registered in executeBindings with
            // updateLiveDataRegistration(0, ...).
            0 -> {
                return onChangeViewModelLoading(`object` as MutableLiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Read and reset the dirty flags atomically
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelLoadingGetValue = false
        val viewModel = this.viewModel
        var viewModelLoading: LiveData<Boolean>? = null

        if ((dirtyFlags and 0x7L) != 0L) {

            viewModelLoading = viewModel?.loading
            // Replaces the observer in slot 0, so switching view models stops watching the old
            // LiveData.
            updateLiveDataRegistration(0, viewModelLoading)

            // safeUnbox turns a null value or a missing LiveData into false, so the button shows
            // commit_selected until loading is true.
            viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading?.value)
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // The button is looked up inside titleView on each rebind, so R.id.button must exist
            // in that view.
            val commitButton: TextView = titleView.findViewById(R.id.button)
            if (viewModelLoadingGetValue) {
                commitButton.setBackgroundResource(R.drawable.commit_defalt)
            } else {
                commitButton.setBackgroundResource(R.drawable.commit_selected)
            }
        }
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.editText, 3)
            sViewsWithIds.put(R.id.textViewSize, 4)
        }
    }
}
