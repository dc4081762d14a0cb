/*
 * Binds each AppInfo to a checkable row and keeps the ticked items in selectedApps. convert fills
 * in a missing label, then re-wires the check box for the recycled row. Tapping the row only flips
 * the box, so every selection change goes through the one check listener, which updates
 * selectedApps and then calls onSelectionChanged.
 */
package com.belvevia.android.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belvevia.android.R
import com.belvevia.android.activity.CloneActivity
import com.belvevia.android.network.model.AppInfo
import app.databinding.CheckItemBinding

class CloneAdapter(
    activity: CloneActivity,
    private val onSelectionChanged: (AppInfo) -> Unit
) : BaseQuickAdapter<AppInfo, BaseDataBindingHolder<CheckItemBinding>>(R.layout.item_clone) {

    private val activity: FragmentActivity = activity

    val packageManager by lazy { this.activity.packageManager }
    /**
     * The ticked items; contains and remove here depend on how AppInfo defines equality.
     */
    val selectedApps by lazy { mutableListOf<AppInfo>() }

    override fun convert(holder: BaseDataBindingHolder<CheckItemBinding>, item: AppInfo) {
        val binding = holder.dataBinding ?: return
        item.apply {
            if (appName.isNullOrEmpty()) {
                // The label is stored back on the item, so later binds of the same item skip the
                // package manager lookup.
                appName = pkg.applicationInfo.loadLabel(packageManager).toString()
            }
        }

        binding.titleView.text = item.appName
        binding.icon.setImageDrawable(item.iconDrawable)
        // The subtitle is one-based, e.g. userId 0 shows "1".
        binding.subtitleView.text = (item.userId + 1).toString()

        binding.checkBox.apply {
            // A recycled holder still carries the listener bound to its previous item, so without
            // clearing it first, setChecked would add or remove that old item and call
            // onSelectionChanged for it.
            setOnCheckedChangeListener(null)
            setChecked(selectedApps.contains(item))
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedApps.add(item)
                } else {
                    selectedApps.remove(item)
                }
                onSelectionChanged(item)
            }
        }

        // Clicking the row toggles the check box, which updates the selection
        binding.root.setOnClickListener {
            // Setting the box to the opposite of membership fires the listener above, which does
            // the actual add or remove.
            binding.checkBox.isChecked = !selectedApps.contains(item)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
