package com.belvevia.android.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belvevia.android.R
import com.belvevia.android.activity.HomeActivity
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.ext.clickDelay
import com.belvevia.android.network.model.AppInfo
import app.databinding.AppCardBaseBinding

class HomeAdapter(
    activity: HomeActivity,
    private val onItemClick: (Int, AppInfo, ImageView) -> Unit,
    private val onItemLongPress: (AppInfo) -> Unit,
    private val onIconBound: (ImageView) -> Unit
) : BaseQuickAdapter<AppInfo, BaseDataBindingHolder<AppCardBaseBinding>>(R.layout.item_home) {

    private val activity: BaseActivity<*, *> = activity

    private val packageManager by lazy { this.activity.packageManager }

    var itemTouchHelper: ItemTouchHelper? = null
    var webCloneIcon: ImageView? = null

    override fun convert(holder: BaseDataBindingHolder<AppCardBaseBinding>, item: AppInfo) {
        val binding = holder.dataBinding ?: return

        val isTargetApp = item.pkg.packageName == "webxxx.com.whatsapp"
        val ivIcon = binding.ivIcon

        // Only a row with this fixed package name sets webCloneIcon and calls onIconBound; if
        // several rows match, the last one bound wins.
        if (isTargetApp) {
            webCloneIcon = ivIcon
            onIconBound(ivIcon)
        }

        // Handle single-click with delay
        binding.vClick.clickDelay(500L) {
            onItemLongPress(item) // Call onItemLongPress for single click
        }

        // Handle long press
        binding.vClick.setOnLongClickListener {
            // adapterPosition is -1 when the holder is no longer bound, and that value is passed
            // on unchanged.
            val pos = holder.adapterPosition
            onItemClick(pos, item, binding.ivIcon)
            // Dragging starts only once itemTouchHelper is assigned; the long press is consumed
            // either way.
            itemTouchHelper?.startDrag(holder)
            true
        }

        // Set user ID
        binding.tvUserId.text = (item.userId + 1).toString()

        // Set app name
        binding.tvAppName.text = item.appName

        // Show/hide badges
        binding.ivHot.isVisible = !item.isClone
        binding.tvUserId.isVisible = item.isClone

        // Load app icon
        ivIcon.setImageDrawable(item.iconDrawable)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
