/*
 * Runs the home screen: cached and pending apps are shown in a draggable RecyclerView through
 * HomeAdapter, a tap opens a menu dialog, and a long press opens either a web-guide dialog or
 * ShortcutHandleActivity. initListeners and initView2 register this screen with shared singletons:
 * CallbackHub, a CLOSE_SYSTEM_DIALOGS receiver, the VmApplication listener map and AdManager.
 * onDestroy removes those registrations again. refreshAppList builds the adapter data from
 * VmApplication.cachedApps plus pendingApps, minus the packages recorded under
 * home_delete_package. Drags, clone removals and onPause save the order through
 * loadAppsInBackground on the IO dispatcher, and the needInsertAd flag set by HomeKeyReceiver
 * makes the next onResume show the home interstitial.
 */
package com.belvevia.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.DimenUtils
import com.bradaria.android.utils.PermissionUtils
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.adapter.HomeAdapter
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.dialog.AvoidBannedWindow
import com.belvevia.android.dialog.LoadingDialog
import com.belvevia.android.dialog.MenuDialog
import com.belvevia.android.dialog.RecommendDialog
import com.belvevia.android.dialog.StoragePermissionDialog
import com.belvevia.android.ext.clickDelay
import com.belvevia.android.network.model.AppInfo
import com.belvevia.android.shortcut.ShortcutCreator
import com.belvevia.android.utils.down.DownloadViewModel
import com.prirelia.multispace.check
import app.databinding.DrawerMainBinding
import app.prefs.Prefs
import app.prefs.WhatsWebConfig
import app.agreement.RemoteConfigManager
import app.agreement.TelegramHelper
import app.ads.config.AdConfigTypes
import analytics.Analytics
import analytics.FacebookEventLogger
import app.callback.CallbackHub
import clone.ClonePackageUtil
import com.bradaria.android.utils.FileOps
import app.files.PrefixFileFilter
import users.UserManager
import lib.android.ads.mgr.AdManager
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity<BaseViewModel, DrawerMainBinding>() {



    /**
     * Created on the first item tap and reused after that; each later tap only replaces its
     * listeners. dragCallback dismisses it once a drag moves past dragThreshold.
     */
    var holdMenuDialog: MenuDialog? = null
    /**
     * Created on the first long press that passes the guide checks, and its WhatsWebDialogActions
     * listener is attached only then.
     */
    var webGuideDialog: RecommendDialog? = null


    /**
     * Set to true by HomeKeyReceiver on a home or recents press while resumed, and cleared when
     * onResume shows the interstitial. initView2 and onNewIntent also clear it because they show
     * that interstitial themselves.
     */
    var needInsertAd = false

    /**
     * Created in initView2, added to AdManager.listeners only if it is not already there, and
     * removed in onDestroy.
     */
    var adListener: HomeAdListener? = null


    companion object {
        const val dragMarker: Int = 0


        /**
         * Adds the item's package to the '##'-joined home_delete_package preference so
         * refreshAppList stops adding it back from pendingApps. Only for isWhatsWeb items, it then
         * deletes data on disk and broadcasts a close request with the item's userId. The activity
         * parameter is not read.
         */
        @JvmStatic
        fun clearWhatsWebCache(activity: HomeActivity, item: AppInfo) {
            val homeDeletePackage =
                AppContext.context.getSharedPreferences("config_bradaria", 0)
                    .getString("home_delete_package", "")

            // Matching runs against the split list, so only an exact package name counts: 'com.a'
            // does not match a stored 'com.ab', and a package is never appended twice.
            if (!homeDeletePackage!!.split("##").contains(item.pkg!!.packageName)) {
                Prefs.putString2(
                    "home_delete_package",
                    "$homeDeletePackage##${item.pkg.packageName}"
                )
            }

            if (item.isWhatsWeb) {
                // Below Android P the cleanup is not tied to a user: every entry in dataDir and
                // cacheDir whose lower-cased name contains 'webview' is deleted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val dataDir = AppContext.context.dataDir
                    dataDir?.listFiles()?.forEach {
                        AppLogger.debug("dataDir() ${it.name}")
                        if (it.name.lowercase().contains("webview")) {
                            FileOps.deleteFile(it)
                        }
                    }
                    val cacheDir = AppContext.context.cacheDir
                    cacheDir?.listFiles()?.forEach {
                        AppLogger.debug("cacheDir() ${it.name}")
                        if (it.name.lowercase().contains("webview")) {
                            FileOps.deleteFile(it)
                        }
                    }

                    val downloadDir = AppContext.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: ""
                    AppLogger.debug("downloadDir() delete")
                    // Deletes the whole Downloads folder under the app's external files dir, not a
                    // per-user subfolder.
                    FileOps.deleteFile(File(downloadDir, ""))

                } else {
                    // From P on, the cleanup is per user and keyed on userId + 1. For example,
                    // userId 0 gives the prefix ':whatApp1' and the download folder 'whatApp1'.
                    // PrefixFileFilter selects entries of dataDir with flag 0 and of dataDir/cache
                    // with flag 1.
                    val index = item.userId
                    // Any exception thrown while listing or deleting is only printed, and the
                    // close broadcast below is still sent.
                    try {
                        val dataPath = AppContext.context.getDataDir().getAbsolutePath()
                        val cachePath = (AppContext.context.getDataDir()
                            .getAbsolutePath()) + File.separator + "cache"
                        val subPath: String = ":whatApp${index + 1}"
                        val files: MutableList<File?> = ArrayList<File?>()
                        var dataFolder = File(dataPath)
                        if (dataFolder.exists() && dataFolder.isDirectory) {
                            val dataFiles = dataFolder.listFiles(
                                PrefixFileFilter(
                                    subPath, 0
                                )
                            )
                            if (dataFiles != null) {
                                (files.addAll(Arrays.asList<File?>(*dataFiles)))
                            }
                        }
                        var cacheFolder = File(cachePath)
                        if (cacheFolder.exists() && cacheFolder.isDirectory) {
                            val cacheFiles = cacheFolder.listFiles(
                                PrefixFileFilter(
                                    subPath, 1
                                )
                            )
                            if (cacheFiles != null) {
                                (files.addAll(Arrays.asList<File?>(*cacheFiles)))
                            }
                        }
                        val downloadDir = AppContext.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: ""
                        val whatsApp = File(downloadDir + "/whatApp${index + 1}", "")
                        files.add(whatsApp)
                        for (file in files) {
                            FileOps.deleteFile(file)
                        }
                    } catch (eq: java.lang.Exception) {
                        eq.printStackTrace()
                    }
                }

                // Sent on both SDK branches, carrying the item's userId under extra_user_id.
                val userId = item.userId
                val intent =
                    Intent("COM.MULTI_WHATS.ACTION_CLOSE_ACTIVITY").apply {
                        putExtra("extra_user_id",userId)
                    }
                AppContext.context.sendBroadcast(intent)
            }
        }


        /**
         * Uses request code 10001 on both paths. From R on it opens the all-files-access settings
         * screen for a fixed package name; below R it asks for read and write external storage at
         * runtime.
         */
        @JvmStatic
        fun requestStoragePermission(activity: HomeActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.setData(Uri.parse("package:com.prirelia.multispace"))
                activity.startActivityForResult(intent, 10001)
            } else {
                ActivityCompat.requestPermissions(
                    activity, arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 10001
                )
            }
        }

        /**
         * Runs for each icon bound by the adapter (onIconBound). It first dismisses any previous
         * tip and hides the mask, so a rebind leaves only the latest popup in tipPopup. It
         * continues only while is_first_launch is still true (default true) and WhatsWebConfig is
         * enabled; the flag is not written here.
         */
        @JvmStatic
        fun showWebCloneTip(
            otherView: ImageView,
            activity: HomeActivity,
        ) {
            val popup: AvoidBannedWindow? = activity.tipPopup
            if (popup != null) {
                popup.dismiss()
                activity.binding.maskView.visibility = View.GONE
            }

            // 判断首次启动
            val isFirstLaunch = Prefs.getBoolean2("is_first_launch", true)
            if (!isFirstLaunch || !WhatsWebConfig.isWhatsWebEnabled()) {
                return
            }

            // --- 1. 显示遮罩层 ---
            activity.binding.maskView.visibility = View.VISIBLE

            // View.post queues ShowTipRunnable on the anchor's message queue, so it runs after
            // this method returns.
            otherView.post(ShowTipRunnable(otherView, activity))

            // 淡入动画
            activity.binding.maskView.animate().alpha(1f).setDuration(300).start()

            // Returning false means this listener never consumes a touch itself.
            activity.binding.maskView.setOnTouchListener { v, event ->
                false
            }


            // --- 2. 显示 Tooltip 气泡 ---
            // 传入自定义点击回调：点击气泡时执行逻辑
            val popup2 = AvoidBannedWindow(activity) {
                activity.binding.maskView.visibility = View.GONE
            }
            // Stored so the next call can dismiss this popup before it builds a new one.
            activity.tipPopup = popup2

            // 计算气泡的显示位置
            var loc_int = IntArray(2)
            // Screen coordinates of the anchor; only the top edge, location[1], is used below.
            val location = IntArray(2)
            otherView.getLocationOnScreen(location)

            val xOffset = 0
            val viewHeight = otherView.height
            val dpToPx = DimenUtils.dpToPx(otherView.context, 30.0f)
            val marginBottom = DimenUtils.dpToPx(otherView.context, 52.0f)
            val displayMetrics = otherView.context.resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels // 获取屏幕高度
            val screenWidth = displayMetrics.widthPixels

            // Measures the content before showing it to learn its natural size: count receives the
            // height and position the width.
            popup2.binding.root.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
            popup2.count = popup2.binding.root.measuredHeight
            popup2.position = popup2.binding.root.measuredWidth

            // canFit is true when the space below the anchor (screen height minus its top, its
            // height, 30dp and 52dp) is smaller than the popup height; the popup then goes above
            // the anchor. Example at 3x density: 2000 - 1500 - 200 - 90 - 156 = 54 < 300, so
            // yOffset = -(200 + 300 + 12) = -512, and the popup ends 4dp above the anchor's top.
            // Otherwise it sits 30dp below the anchor's bottom.
            val canFit = screenHeight -
                    location[1] - viewHeight - dpToPx - marginBottom < popup2.count

            loc_int[0] = screenWidth - popup2.position
            if (canFit){
                loc_int[1] = -(viewHeight + popup2.count  + DimenUtils.dpToPx(
                    otherView.context, 4.0f
                ))
            }else {
                loc_int[1] = dpToPx
            }
            val yOffset = loc_int[1]

            // When limit is 1, x becomes -width + 23dp, so the popup's right edge lands 23dp right
            // of the anchor's left edge. For any other limit the popup's left edge sits 3dp right
            // of the anchor's left edge.
            val count2 = VmApplication.getInstance().limit - 1
            if(count2 == 0){
                val xLen = DimenUtils.dpToPx(
                    popup2.context, 23.0f
                )
                popup2.showAsDropDown(otherView, xOffset-popup2.position + xLen, yOffset)
            }else {
                popup2.showAsDropDown(otherView, xOffset + DimenUtils.dpToPx(
                        popup2.context, 3.0f
                    ), yOffset)
            }
            Analytics.getInstance().logEvent("web_clone_dialog_show")
        }


        /**
         * Only the first entry with the callback's package gets a new userId. installedApps is
         * searched first and pendingApps only if that finds nothing. installedApps entries get
         * countUserIds. A pending entry gets UserManager's next id for the one package name
         * checked below, and countUserIds otherwise. With no match nothing changes. The activity
         * is not read.
         */
        @JvmStatic
        fun assignUserId(activity: HomeActivity,info: CallbackHub.CallbackResult) {
            val index =
                VmApplication.getInstance().installedApps.indexOfFirst { item -> item.pkg.packageName == info.packageName }
            if (index != -1) {
                VmApplication.getInstance().installedApps[index].userId =
                    VmApplication.getInstance().countUserIds(info.packageName)
            } else {
                val index2 =
                    VmApplication.getInstance().pendingApps.indexOfFirst { item -> item.pkg.packageName == info.packageName }
                if (index2 != -1) {

                    val item = VmApplication.getInstance().pendingApps[index2]
                    if("webxxx.com.whatsapp" == item.pkg.packageName){
                        item.userId = UserManager.getInstance().getNextUserId()
                    }else{
                        item.userId = VmApplication.getInstance().countUserIds(info.packageName)
                    }
                }
            }
        }


        /**
         * Maps the main_from extra to a source: main_from_shortcut gives 'shortcut',
         * main_from_notification gives 'notification', and anything else, including a null intent,
         * gives 'launcher'. The source goes to both analytics loggers, once per initData and once
         * per onNewIntent.
         */
        @JvmStatic
        fun reportOpenSource(intent: Intent?) {
            val openSource = intent?.getStringExtra("main_from")

            val source1 = if (openSource == "main_from_shortcut") {
                "shortcut"
            } else if (openSource == "main_from_notification") {
                "notification"
            } else {
                "launcher"
            }

            Analytics.getInstance().logEventWithParam("app_open", "from", source1)
            FacebookEventLogger.getInstance().logEvent(source1)
        }
    }

    /**
     * Returns true only when it actually closed the start drawer, which lets onBackPressed consume
     * the back press.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
            return true
        }
        return false
    }



    /**
     * Lazy because initView2 and dragCallback both need the same instance. A tap reuses
     * holdMenuDialog, attaches new listeners, and logs 'hold_menu_show' (type 'clone' or 'hot')
     * only when the dialog is not already showing, so one show is logged once.
     */
    val adapter: HomeAdapter by lazy {
        HomeAdapter(
            activity = this,
            onItemClick = { position, item, view ->
                if (holdMenuDialog == null) {
                    holdMenuDialog = MenuDialog(this, position, item)
                }
                AppLogger.debugArgs(
                    activityName,
                    "pkg: ${item.pkg?.packageName} userId: ${item.userId} isClone: ${item.isClone}"
                )

                holdMenuDialog?.setOnDismissListener(DialogDismissListener(this))

                val cloneDialogListener = AppMenuActions(item, this,view)

                holdMenuDialog?.setOnPopClickListener(cloneDialogListener)

                if (holdMenuDialog?.isShowing != true) {

                    val params = mapOf<String, String>(
                        "package_name" to item.pkg.packageName,
                        "type" to if (item.isClone) "clone" else "hot"
                    )
                    Analytics.getInstance().trackEvent("hold_menu_show", params)



                    holdMenuDialog?.show()
                }
            },
            onItemLongPress = { item ->
                val shouldShowWebGuide = TextUtils.equals(item.pkg.packageName, "com.whatsapp") &&
                        !Prefs.getBoolean2("key_whats_web_recommend_not_remind", false) && WhatsWebConfig.isWhatsWebEnabled()

                var shouldShow = false
                if (shouldShowWebGuide) {
                    // The guide needs the matching package, the not-remind flag unset, web config
                    // enabled, and at least web_guide_vapp_interval_hour hours (default 24) since
                    // the stored last-show time. Example: shown 10 h ago with the default 24 means
                    // the app launches directly. The 0L default makes the first check pass.
                    val interval = Prefs.getLong2("key_whats_web_recommend_last_show", 0L)
                    val configObj =
                        AppContext.context.getSharedPreferences("config_bradaria", 0)

                    val h = configObj.getInt("web_guide_vapp_interval_hour", 24)

                    shouldShow = System.currentTimeMillis() - interval >= TimeUnit.HOURS.toMillis(
                        h.toLong()
                    )
                }

                if (shouldShow) {
                    // The long-pressed item is kept in pendingApp while the guide dialog is open.
                    pendingApp = item


                    if (webGuideDialog == null) {
                        webGuideDialog = RecommendDialog(
                            this
                        ).apply {
                            setListener(WhatsWebDialogActions(this@HomeActivity))
                        }
                    }
                    webGuideDialog!!.iconView.setImageDrawable(item.icon)



                    // The timestamp is written before the visibility check, so the interval
                    // restarts even when the dialog was already on screen.
                    Prefs.putLong2(System.currentTimeMillis(), "key_whats_web_recommend_last_show")
                    if (!webGuideDialog!!.isShowing) {
                        webGuideDialog!!.show()
                    }
                    Analytics.getInstance().logEvent("web_vaopen_dialog_show")
                } else {
                    // Every other long press starts the app directly, passing its userId, package
                    // name and label.
                    ShortcutHandleActivity.Launcher.launch(
                        this,
                        item.userId,
                        item.pkg.packageName,
                        item.appName
                    )
                }
            },
            onIconBound = { otherView ->
                showWebCloneTip(otherView, this)
            }
        )
    }


    /**
     * 15dp in pixels, computed on first use; at 3x density this is 45 px.
     */
    val dragThreshold by lazy {
        DimenUtils.dpToPx(this, 15.0f)
    }
    /**
     * Reuses viewModelProvider when it is set and stores a new one otherwise, so both view-model
     * lookups share a provider.
     */
    val viewModel2 by lazy {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        viewModelProvider?.get(DownloadViewModel::class.java)!!
    }

    internal val lifecycleHelper = TelegramHelper



    /**
     * Every onMoved step calls loadAppsInBackground, so a drag across three positions starts three
     * background saves.
     */
    val dragCallback by lazy {
        object : DragAndSwipeCallback(
            BaseDraggableModule(adapter)
        ) {
            override fun onMoved(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                fromIdx: Int,
                target: RecyclerView.ViewHolder,
                targetIdx: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(
                    recyclerView,
                    source,
                    fromIdx,
                    target,
                    targetIdx,
                    x,
                    y
                )

                loadAppsInBackground()
            }


            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
            }


            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // A long press that turns into a drag closes the menu once either axis passes
                // dragThreshold; smaller movements keep it open.
                if (holdMenuDialog?.isShowing == true) {
                    if (abs(dX) > dragThreshold || abs(dY) > dragThreshold) {
                        holdMenuDialog?.dismiss()
                    }
                }

                super.onChildDrawOver(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
    }

    /**
     * Attached to contentList in initView2, which also hands it to the adapter.
     */
    val dragHelper by lazy {
        (ItemTouchHelper(dragCallback))
    }


    // 安装监听器
    val installListener = InstallListener()

    val shortcutHelper by lazy { ShortcutCreator() }

    /**
     * Registered in initListeners with closeDialogFilter and unregistered in onDestroy.
     */
    val homeListenerReceiver by lazy { HomeKeyReceiver(this) }

    val closeDialogFilter by lazy {   IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS") }


    override fun bindLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun initListeners() {
        ClonePackageUtil.getInstance()

        CallbackHub.getInstance().listeners.add(installListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, runtime receivers must state an export flag; this one is registered
            // as not exported.
            registerReceiver(homeListenerReceiver, closeDialogFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(homeListenerReceiver, closeDialogFilter)
        }

        viewModel.loadFinished.observe(this, LoadFinishedObserver(this))

        // Keyed by activityName, and onDestroy removes the same key.
        VmApplication.getInstance().listeners[activityName] = PackageChangeHandler(this)
    }

    override fun initData() {

        // The loading dialog is shown only when nothing is cached yet, so a warm start shows the
        // list at once.
        val installedApps = VmApplication.getInstance().cachedApps
        if (installedApps.isEmpty()) {
            if (loadingDialog == null)
                loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        }

        viewModel.loadRecommendApp()

        RemoteConfigManager.RemoteConfigHelper.fetchConfig(WhatsWebConfigCallback(this))
        reportOpenSource(intent)
    }



    override fun initView2() {

        // Keeps the soft keyboard hidden whenever this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        binding.contentList.adapter = adapter

        adapter.itemTouchHelper = dragHelper
        dragHelper.attachToRecyclerView(binding.contentList)


        // Locked closed, so swipes cannot open the drawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.settingIcon.clickDelay(500, SettingIconClick(this))


        binding.cloneIcon.clickDelay(500, CloneClickAction(this))

        binding.includedSetting.layoutFeedback.clickDelay(500, FeedbackClick(this))


        binding.includedSetting.layoutPrivacy.clickDelay(500, PrivacyPolicyClick(this))


        binding.includedSetting.layoutTelegram.clickDelay(500, TelegramClick(this))


        binding.includedSetting.layoutServiceTerms.clickDelay(500, TermsClick(this))

        // 广告回调注册
        adListener = HomeAdListener(this)

        val adManager = AdManager.getInstance()
        val listener = adListener
        // The contains check stops a repeated initView2 from adding a second copy of this
        // listener.
        if (listener != null) {
            val listeners = adManager.listeners
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        // The interstitial is shown here directly, so the flag is cleared to stop onResume from
        // showing a second one.
        needInsertAd = false
        AdManager.getInstance().showInterstitial(this, "ad_scene_home_insert", null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1020 is looked at, and it is only logged.
        if (requestCode == 1020) {
            AppLogger.debug("resultCode: $resultCode")
        }
    }



    override fun onBackPressed() {
        if (closeDrawerIfOpen()) {
            return
        }
        super.onBackPressed()
    }


    /**
     * Preloads the home banner and native ads, then undoes each registration made in initListeners
     * and initView2.
     */
    override fun onDestroy() {
        super.onDestroy()

        AdManager.getInstance().preloadAds(
            this,
            "ad_scene_home_banner",
            AdConfigTypes.AdFormat.BANNER
        )
        AdManager.getInstance().preloadAds(
            this,
            "ad_scene_home_native",
            AdConfigTypes.AdFormat.NATIVE
        )

        val adManager = AdManager.getInstance()
        val listener = adListener
        if (listener != null) {
            adManager.listeners.remove(listener)
        }

        ClonePackageUtil.getInstance()

        CallbackHub.getInstance().listeners.remove(installListener)
        unregisterReceiver(homeListenerReceiver)

        VmApplication.getInstance().listeners.remove(activityName)
    }


    /**
     * A re-delivered intent closes the drawer, reports its source and shows the home interstitial,
     * and clears needInsertAd for the same reason as initView2.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.debug("${activityName} -> onNewIntent()")
        closeDrawerIfOpen()

        reportOpenSource(intent)

        needInsertAd = false
        AdManager.getInstance().showInterstitial(this, "ad_scene_home_insert", null)
    }

    /**
     * Clears AdManager.globalFlag, which onResume sets, and saves the current order.
     */
    override fun onPause() {
        super.onPause()

        AdManager.globalFlag = false

        loadAppsInBackground()
    }

    override fun onResume() {
        // check.startup runs before super.onResume.
        check.startup(this)
        super.onResume()

        AdManager.globalFlag = true
        // 预加载首页广告
        AdManager.getInstance().loadHomeNative(this)
        AdManager.getInstance().loadHomeBanner(this)
        AdManager.getInstance().loadInterstitial(this, "ad_scene_home_insert", null)
        AdManager.getInstance().loadInterstitial(this, "ad_scene_vapp_insert", null)


        val appIndex = VmApplication.getInstance().appIndex
        // When appIndex holds more than one key and none of them is LauncherActivity, the method
        // stops here, skipping both the pending interstitial and the permission prompt. For
        // example, keys {HomeActivity, X} return early, while {LauncherActivity, HomeActivity}
        // continue.
        if(appIndex.size > 1 && !appIndex.keys.contains("LauncherActivity")) {
            AppLogger.debug("二级页面返回")
            return
        }

        if (needInsertAd) {
            // The flag is cleared before showing, so each home or recents press yields at most one
            // interstitial.
            needInsertAd = false
            AdManager.getInstance().showInterstitial(this, "ad_scene_home_insert", null)
        }

        // Asked on each resume while storage permission is missing and no prompt is open. R and
        // later use the dialog's default text; older versions pass the low-version strings.
        if (!PermissionUtils.hasStoragePermission() && storageDialog?.isShowing != true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val dialog = StoragePermissionDialog(
                    this,
                    RequestPermissionsRef(this)
                )
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                storageDialog = dialog

                Analytics.getInstance().logEvent("home_permission_dialog_show")
            } else {

                val dialog = StoragePermissionDialog(
                    this,
                    RequestPermissionsRefAlt(this),
                    getString(R.string.dialog_stotage_content_low),
                    getString(R.string.dialog_storage_content_bold_low)
                )
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                storageDialog = dialog

                Analytics.getInstance().logEvent("home_permission_dialog_show")
            }
        }
    }


    /**
     * Set by the long-press handler just before the web-guide dialog is shown.
     */
    var pendingApp: AppInfo? = null

    /**
     * The last permission prompt shown; onResume checks it so a prompt that is still showing is
     * not stacked.
     */
    private var storageDialog: StoragePermissionDialog? = null

    /** Shows the loading dialog until the list has loaded again (LoadFinishedObserver). */
    fun showLoading() {
        (loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }).show()
    }
    /**
     * The tip currently shown by showWebCloneTip, which dismisses and replaces it.
     */
    var tipPopup: AvoidBannedWindow? = null

    /**
     * 刷新应用列表显示
     */
    fun refreshAppList() {
        // Cached apps come first in their stored order. A pending app follows only if its package
        // is neither deleted nor already in the list under any userId. Example: cached [A clone],
        // pending [A, B], deleted [B] gives [A clone]. isClone is set on the shared pending object
        // itself.
        val list = ArrayList<AppInfo>()

        // 1️⃣ 先添加已缓存的应用
        val hotApps = VmApplication.getInstance().cachedApps
        list.addAll(hotApps)
        val sharedPreferences =
            AppContext.context.getSharedPreferences("config_bradaria", 0)
        val homeDeletePackages = sharedPreferences.getString("home_delete_package", "")!!.split("##")

        // 2️⃣ 再从 pendingApps 中补充未被删除且不在列表中的 App
        VmApplication.getInstance().pendingApps.forEach { pending ->
            if(!homeDeletePackages.contains(pending.pkg!!.packageName)) {

                val alreadyInHot = list.any { it.pkg!!.packageName == pending.pkg.packageName }

                // 不重复才加入
                if (!alreadyInHot) {
                    pending.isClone = false  // 确保是热门项
                    list.add(pending)
                }
            }
        }

        // 3️⃣ 取消动画后刷新
        binding.contentList.itemAnimator?.changeDuration = 0
        adapter.setNewInstance(list)
    }


    @Synchronized
    fun loadAppsInBackground() {

        lifecycleScope.launch(Dispatchers.IO) {
            saveInstallOrderCoroutine()
        }
    }

    object Launcher {
        @JvmStatic
        fun startHome(content: Context, from: String?) {

            val intent = Intent(content, HomeActivity::class.java)
            // reportOpenSource reads this extra to pick the open source.
            intent.putExtra("main_from", from)
            content.startActivity(intent)
        }
    }



    /**
     * Added to CallbackHub in initListeners and removed in onDestroy; its adapter work is moved
     * onto the main dispatcher.
     */
    inner class InstallListener : CallbackHub.CallbackListener() {
        // A removed clone: its row goes, and the saved order with it.
        override fun onResult(info: CallbackHub.CallbackResult) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Only the first clone row with the same package and userId is removed; non-clone
                // rows are never removed here.
                adapter.data.firstOrNull { it.isClone && it.pkg.packageName == info.packageName && it.userId == info.userId }?.let {
                    adapter.remove(it)
                    VmApplication.getInstance().cachedApps.remove(it)
                    loadAppsInBackground()
                }
            }
        }

        override fun onAppAdded(info: CallbackHub.CallbackResult) {
            AppLogger.debugArgs(this@HomeActivity.activityName, info.toString())
            // Only status 1 triggers work; any other status is only logged.
            if (info.status == 1) {
                lifecycleScope.launch(Dispatchers.Main) {
                    appAddedWork(info)
                }
            }
        }

        override fun onAppInstalled(info: CallbackHub.CallbackResult) {
            AppLogger.debugArgs(this@HomeActivity.activityName, info.toString())
            // The install event is logged before packageInstalledWork is posted to the main
            // dispatcher.
            if (info.status == 1) {

                Analytics.getInstance().logEventWithParam(
                    "vapp_install",
                    "package_name",
                    info.packageName
                )
                lifecycleScope.launch(Dispatchers.Main) {
                    packageInstalledWork(this@HomeActivity, info)
                }
            }
        }

    }
}
