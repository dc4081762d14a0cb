/*
 * Base for screens built from a data-binding layout and a view model. The final onCreate makes the
 * status bar transparent with content drawn behind it, inflates bindLayoutId, creates the view
 * model, sizes an optional status bar spacer and wires an optional back button. It then calls
 * initView2, initData and initListeners in that order, so subclasses can use binding and viewModel
 * in all three. Each instance also registers itself in the application's contextRef and appIndex,
 * and onDestroy removes it from appIndex; resumed follows onResume and onPause.
 */
package com.belvevia.android.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.dialog.LoadingDialog
import com.belvevia.android.ext.clickDelay
import com.belvevia.android.service.SpaceService
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : FragmentActivity() {
    companion object BaseActivityCompanion

    var viewModelProvider: ViewModelProvider? = null
    var activity: BaseActivity<*, *>? = null

    var loadingDialog: LoadingDialog? = null
    lateinit var viewModel: VM
    lateinit var binding: DB

    val activityName by lazy { javaClass.simpleName }

    abstract fun initListeners()

    abstract fun initData()

    abstract fun initView2()

    abstract fun bindLayoutId(): Int

    /**
     * Volatile, so a read from another thread sees the latest value written by onPause or
     * onResume.
     */
    @Volatile
    var resumed: Boolean = false

    @Suppress("UNCHECKED_CAST")
    final override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.debug("$activityName -> onCreate()")

        // The content is laid out under the status bar, and statusPlaceView below is sized to make
        // up that gap.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        super.onCreate(savedInstanceState)
        activity = this

        binding = DataBindingUtil.setContentView(this, bindLayoutId())
        binding.lifecycleOwner = this
        // The view model class is the first type argument of the direct superclass. This works
        // only when the subclass extends BaseActivity directly with concrete types, e.g. class X :
        // BaseActivity<XViewModel, XBinding>; otherwise the cast throws.
        viewModel = ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>]

        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the system dimension is not found.
        val height = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
        val layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        // Only applies when the layout has a statusPlaceView, and that view is expected to sit in
        // a ConstraintLayout.
        findViewById<View>(R.id.statusPlaceView)?.layoutParams = layoutParams

        findViewById<View>(R.id.ivBack)?.clickDelay(500L) { finish() }
        initView2()
        initData()
        initListeners()

        // Accesses the service binder on API levels above 30
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            SpaceService.binder
        }
        VmApplication.getInstance().contextRef = WeakReference(this)
        // The key is the simple class name, so two live instances of one activity share a single
        // entry: the newer one wins, and destroying either one removes it.
        VmApplication.getInstance().appIndex[this.let { it::class.java.simpleName }] =
            VmApplication.getInstance().contextRef
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debug("$activityName -> onDestroy()")
        loadingDialog?.dismiss()
        loadingDialog = null
        VmApplication.getInstance().appIndex.remove(this.let { it::class.java.simpleName })
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        AppLogger.debug("$activityName -> onPause()")
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        AppLogger.debug("$activityName -> onResume()")
    }
}
