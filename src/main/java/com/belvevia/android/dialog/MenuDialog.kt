/*
 * Shows a bottom menu of actions for one app entry. createBinding inflates the data-bound layout,
 * and initViews wires each item to a throttled handler that receives this dialog. Those handlers
 * report choices through the PopClickListener given to setOnPopClickListener. Rename and force
 * stop are hidden for non-clones, and a clone shows force stop only when the dispatcher reports
 * support.
 */
package com.belvevia.android.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.databinding.AppMenuBaseBinding
import com.belvevia.android.R
import com.belvevia.android.activity.HomeActivity
import com.belvevia.android.base.BaseBindingDialog
import com.belvevia.android.ext.clickDelay
import com.belvevia.android.network.model.AppInfo
import clone.ClonePackageUtil
import dispatch.CallDispatcher

class MenuDialog(
    context: HomeActivity,
    val position: Int,
    private val appInfo: AppInfo
) : BaseBindingDialog<AppMenuBaseBinding>(context, Gravity.BOTTOM, R.style.menuDialogStyle) {

    private val context: Context = context

    override fun createBinding(): AppMenuBaseBinding {
        val defaultComponent: DataBindingComponent? = DataBindingUtil.getDefaultComponent()
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_main_menu, null, false, defaultComponent)
    }

    /**
     * Receiver of menu choices; it may stay null, in which case the force stop and shortcut
     * actions only dismiss the dialog.
     */
    interface PopClickListener {
        fun onRename()
        fun onUninstall()
        fun onForceStop()
        fun onCreateShortcut()
        fun onAddClone(position: Int)
    }

    /**
     * Internal so the action classes in this module can read it after dismissing the dialog.
     */
    internal var popClickListener: PopClickListener? = null

    fun setOnPopClickListener(listener: PopClickListener?) {
        this.popClickListener = listener
    }


    override fun initViews() {

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        //添加快捷
        binding.vCreateShortcut.clickDelay(clickAction = MenuCreateShortcutAction(this))
        //停止
        binding.vForceStop.clickDelay(clickAction = MenuForceStopAction(this))
        //删除
        binding.vUninstall.clickDelay(clickAction = DismissAndNotifyClickHandler(this))
        //重命名
        binding.vRename.clickDelay(clickAction = ConfirmRenameClickHandler(this))
        if (appInfo.isClone) {
            ClonePackageUtil.getInstance()
            // The result sets force stop visibility: only a Boolean true shows it, while false,
            // null or any other value hides it.
            val support = CallDispatcher.dispatch(
                29,
                *arrayOf<Any?>(appInfo.pkg.packageName, appInfo.userId)
            )
            if (support == true) {
                binding.vForceStop.visibility = View.VISIBLE
            } else {
                binding.vForceStop.visibility = View.GONE
            }
        }
        //添加
        binding.vAdd.clickDelay(clickAction = CancelClickHandler(this))

        // Runs after the clone block, so for non-clones these two items are always hidden.
        if (!appInfo.isClone) {
            binding.vRename.visibility = View.GONE
            binding.vForceStop.visibility = View.GONE
        }
    }
}
