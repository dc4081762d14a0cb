/*
 * Shows the apps a user can pick for cloning in two lists: pending apps in a header list backed by
 * recommendAdapter, and installed apps in the main list backed by systemAdapter. initData either
 * waits for the application loader behind a loading dialog or, when a listener is already set,
 * builds the lists at once. Each adapter's item callback runs updateSelectionState, which keeps
 * the paired WhatsApp entries in step and rewrites the title as selected count over totalCount.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.annotation.SuppressLint
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.adapter.CloneAdapter
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.dialog.LoadingDialog
import com.belvevia.android.ext.clickDelay
import com.belvevia.android.network.model.AppInfo
import app.databinding.BaseListBinding
import app.databinding.RecyclerContentBinding
import app.prefs.WhatsWebConfig

@SuppressLint("SetTextI18n")
class CloneActivity : BaseActivity<BaseViewModel, BaseListBinding>() {

    companion object {
        const val INITIAL_COUNT = 0

        /**
         * Runs from both adapters' item callbacks. It reads the clicked item's state from
         * recommendAdapter.selectedApps and counts the selections of both adapters.
         */
        fun updateSelectionState(
            activity: CloneActivity,
            info: AppInfo
        ) {
            // Pairing applies only while the WhatsWeb config is enabled; otherwise every app is
            // handled on its own.
            val isConnectedApp = if (WhatsWebConfig.isWhatsWebEnabled()) {
                val pkgName = info.pkg.packageName
                pkgName == "com.whatsapp" ||
                        pkgName == "webxxx.com.whatsapp"
            } else {
                false
            }

            // WhatsApp and its web variant are selected or cleared together
            if (isConnectedApp) {
                val isCurrentlySelected = activity.recommendAdapter.selectedApps.contains(info)

                // Only the recommended list is synced here; matching entries in systemAdapter are
                // left as they are.
                activity.recommendAdapter.data.forEach { item ->
                    val pkgName = item.pkg.packageName
                    val isWhatsAppInList =
                        pkgName == "com.whatsapp" ||
                                pkgName == "webxxx.com.whatsapp"

                    if (isWhatsAppInList) {
                        // Entries copy the clicked item's state, and the contains check keeps an
                        // entry from being added twice.
                        if (isCurrentlySelected) {
                            if (!activity.recommendAdapter.selectedApps.contains(item)) {
                                activity.recommendAdapter.selectedApps.add(item)
                            }
                        } else {
                            activity.recommendAdapter.selectedApps.remove(item)
                        }
                    }
                }

                // A full refresh is used because several rows may have changed.
                activity.recommendAdapter.notifyDataSetChanged()
            }

            // For example, 2 recommended and 1 installed app selected gives 3, shown as 3 over
            // totalCount.
            val selectedCount =
                activity.recommendAdapter.selectedApps.size +
                        activity.systemAdapter.selectedApps.size

            activity.binding.includedTitle.titleText.text =
                "${activity.activity?.getString(R.string.add)}（$selectedCount/${activity.totalCount}）"

            // The title button's background changes with whether anything is selected.
            if (selectedCount == 0) {
                activity.binding.titleView.setBackgroundResource(R.drawable.bg_conor_95_white_24)
            } else {
                activity.binding.titleView.setBackgroundResource(R.drawable.bg_conor_72_0085ff)
            }
        }
    }

    /**
     * Summed in setupListViews from both lists' sizes and read by updateSelectionState as the
     * title's denominator.
     */
    var totalCount = INITIAL_COUNT

    /**
     * Both adapters are created lazily on first access and share the same selection callback.
     */
    val systemAdapter: CloneAdapter by lazy {
        CloneAdapter(this) { info ->
            updateSelectionState(this, info)
        }
    }

    val recommendAdapter: CloneAdapter by lazy {
        CloneAdapter(this) { info ->
            updateSelectionState(this, info)
        }
    }

    override fun bindLayoutId(): Int = R.layout.activity_clone

    override fun initListeners() = Unit

    override fun initData() {
        val appLoader = VmApplication.instance

        // CloneListLoader installs a listener when it finishes, so a null listener means no load
        // has finished yet; the loader will then invoke CloneStartCallback instead of its default.
        if (appLoader.listener == null) {
            // An existing dialog is reused, and a new one is created and stored only when none
            // exists.
            loadingDialog ?: LoadingDialog(this).also {
                loadingDialog = it
            }
            loadingDialog?.show()
            appLoader.listener = CloneStartCallback(this)
        } else {
            setupListViews()
        }
    }

    fun setupListViews() {
        val headerLayoutId = R.layout.header_clone_layout

        val headerBinding = DataBindingUtil.inflate<RecyclerContentBinding>(
            layoutInflater,
            headerLayoutId,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )

        // The header holds the recommended list, so it scrolls above the installed apps inside the
        // main list.
        systemAdapter.addHeaderView(headerBinding.root)

        binding.recyclerView.adapter = systemAdapter

        val appLoader = VmApplication.instance

        systemAdapter.setList(appLoader.installedApps)

        val recommendApps = appLoader.pendingApps

        // The recommended section stays hidden unless there are pending apps.
        if (recommendApps.isNotEmpty()) {
            headerBinding.recyclerView.isVisible = true
            headerBinding.titleView.isVisible = true
            headerBinding.recyclerView.adapter = recommendAdapter
            recommendAdapter.setList(recommendApps)
            // For example, 3 pending and 10 installed apps give a totalCount of 13 and the title 0
            // over 13.
            totalCount += recommendApps.size
        }

        if (appLoader.installedApps.isNotEmpty()) {
            headerBinding.subtitleView.isVisible = true
            totalCount += appLoader.installedApps.size
        }

        // With no apps at all the list is hidden, an image shows in its place, and the title
        // carries no count.
        if (totalCount == INITIAL_COUNT) {
            binding.includedTitle.titleText.text = getString(R.string.add)
            binding.recyclerView.isGone = true
            binding.imageView.isVisible = true
        } else {
            binding.titleView.isVisible = true
            binding.includedTitle.titleText.text =
                "${activity?.getString(R.string.add)}（$INITIAL_COUNT/$totalCount）"
        }
    }

    override fun initView2() {
        Analytics.getInstance().logEvent("clone_page_show")
        // Taps on the title button are throttled to one per 500 ms and passed to
        // CloneAddClickListener; setupListViews makes the button visible only when there is at
        // least one app.
        binding.titleView.clickDelay(
            delayInMs = 500L,
            clickAction = CloneAddClickListener(this),
        )
    }
}
