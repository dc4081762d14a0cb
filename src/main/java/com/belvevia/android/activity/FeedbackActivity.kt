/*
 * Builds the feedback screen and, at construction time, a plain-text block describing the device
 * and app build that is stored in deviceInfo. The initializer gathers brand, model, RAM, external
 * storage size, screen pixels, locale, OS version and app version into one string, with a fallback
 * value for each probe that fails. dispatchTouchEvent hides the soft keyboard when a touch starts
 * outside the focused EditText. The view hooks attach two text watchers to the input field and a
 * send listener to the title view, each given the activity.
 */
package com.belvevia.android.activity

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import analytics.Analytics
import com.bradaria.android.utils.MemInfoUtils
import com.bradaria.android.utils.RomUtils
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.ext.clickDelay
import app.agreement.DeviceLocale
import app.databinding.DialogInputBinding
import java.util.Locale

/**
 * Reads the input field through the DialogInputBinding generated for R.layout.activity_feedback,
 * and uses BaseViewModel as its view model.
 */
class FeedbackActivity : BaseActivity<BaseViewModel, DialogInputBinding>() {

  /**
   * Only the touch-down event (action 0, MotionEvent.ACTION_DOWN) can hide the keyboard; other
   * actions go straight to the window and then to onTouchEvent, without passing through
   * super.dispatchTouchEvent.
   */
  public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    var at: Boolean
    if ((ev.action != 0)) {
      if (!window.superDispatchTouchEvent(ev)) {
        at = onTouchEvent(ev)
      } else at = true

      return at
    }

    // With no focused view, or with a focused view that is not an EditText, at stays false and the
    // keyboard is left alone.
    val focus = currentFocus
    if (focus != null) {
      run {
        at = false
        if (focus is EditText) {
          val coordinate = IntArray(2)
          focus.getLocationInWindow(coordinate)

          // Builds the field's window-space bounds. For example, a field at (40, 300) that is
          // 600x120 spans x 40..640 and y 300..420, and a tap at y=500 hides the keyboard.
          val bottom = coordinate[1] + focus.height
          val right = coordinate[0] + focus.width
          // hide the keyboard only when the touch lands outside the focused field
          at = (((ev.x <= coordinate[0]) || (ev.x >= right))
              || ((ev.y <= coordinate[1])) || (ev.y >= bottom))
        }

        if (at) {
          val inputMgr = this@FeedbackActivity.activity?.getSystemService("input_method")
          val manager: InputMethodManager? =
            if (inputMgr is InputMethodManager) inputMgr else null
          manager?.hideSoftInputFromWindow(focus.windowToken, 0)
        }
      }
    }

    // The touch-down is always passed on to the normal dispatch, whether or not the keyboard was
    // hidden.
    return super.dispatchTouchEvent(ev)
  }

  override fun bindLayoutId(): Int {
    return R.layout.activity_feedback
  }

  override fun initListeners() {
  }

  /**
   * Each edit reaches this counter and also the FeedbackLengthWatcher added in initView2, because
   * both are registered on the same field.
   */
  override fun initData() {
    val textWatcher = FeedbackTextCounter(this)
    binding.inputEdit.addTextChangedListener(textWatcher)
  }

  override fun initView2() {
    Analytics.getInstance().logEvent("feedback_page_show")

    binding.includedLayout.telegramText.visibility = View.VISIBLE
    binding.includedLayout.telegramText.clickDelay(500L,
      TelegramClickAction
    )

    binding.viewModel = viewModel
    binding.lifecycleOwner = this

    binding.includedLayout.titleText.setText(R.string.feedback)

    binding.inputEdit.addTextChangedListener(FeedbackLengthWatcher(this))

    // Sending is started by tapping the title view, and the listener gets the activity so it can
    // read its fields.
    binding.titleView.setOnClickListener(FeedbackSendClickListener(this))
  }

  companion object {
    const val DEFAULT_CODE: Int = 0
  }

  val items = ArrayList<ResolvedMailApp>()
  val entries = ArrayList<String>()
  var subject: String? = null
  var feedbackText = ""
  /** The feedback text without whitespace, whose length is checked. */
  var versionInfo = ""

  /**
   * Assigned once in the initializer below; it ends with the version line and has no trailing
   * newline.
   */
  val deviceInfo: String

  /**
   * Runs while the activity is being constructed, when it has no context of its own yet, so every
   * system service and resource comes from VmApplication.instance.
   */
  init {
    val stringBuilder = StringBuilder()
    stringBuilder.append("\n\n\n\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014").append("\n")
    stringBuilder.append("For fixing problem, please keep info below:").append("\n")
    val locale = Locale.ENGLISH
    stringBuilder.append(
      String.format(
        locale, "Brand: %s",
        Build.BRAND
      )
    ).append('\n')
    stringBuilder.append(
      String.format(
        locale, "Model: %s",
        Build.MODEL
      )
    ).append('\n')

    stringBuilder.append(
      String.format(
        locale, "RAM: %s",
        runCatching {
          var total: Long = 0
          val memInfo = MemInfoUtils.readMemInfo()
          // The meminfo text is read as the number between the first ':' and "kB". For "MemTotal:
          // 3932160 kB" the total is 3932160 kB, which gives 3840 MB.
          if (!TextUtils.isEmpty(memInfo)) {
            val begin = memInfo.indexOf(':')
            val end = memInfo.indexOf("kB")
            total = memInfo.substring(begin + 1, end).trim { it <= ' ' }.toLong()
          }
          (total / 1024).toInt()
        }.getOrElse { 0 }.let {
          when {
            it < 768 -> "${it}M"
            it < 1024 -> "1G"
            else -> String.format(
              "%.2fG",
              it / 1024f
            )
          }
        }
      )
    ).append('\n')

    //内存卡空间大小  /storage/emulated/0
    val storageTotal: Long = try {
      // Total size is block size times block count. A failure inside StatFs and a failure getting
      // the path both give 0, which is shown as "0B".
      val path = Environment.getExternalStorageDirectory().path
      if (!TextUtils.isEmpty(path)) {
        try {
          val stat = StatFs(path)
          val blockSize = stat.blockSizeLong
          val totalBlocks = stat.blockCountLong
          blockSize * totalBlocks
        } catch (e: Throwable) {
          0L
        }
      } else {
        0L
      }
    } catch (e: Exception) {
      AppLogger.debugArgs("SDCardUtils", e.message)
      0L
    }
    stringBuilder.append(
      String.format(
        locale, "Storage: %s",
        storageTotal.let {
          // The unit thresholds are powers of 1024. For example, 64 × 2^30 bytes prints "64.0GB"
          // and 1536 bytes prints "1.5KB"; a negative size prints an empty value.
          when {
            it < 0L -> ""
            it < (1L shl 10) -> "${it}B"
            it < (1L shl 20) -> String.format("%.1fKB", it / (1L shl 10).toFloat())
            it < (1L shl 30) -> String.format("%.1fMB", it / (1L shl 20).toFloat())
            else -> String.format("%.1fGB", it / (1L shl 30).toFloat())
          }
        }
      )
    ).append('\n')

    // Height and width come from the display's real metrics, which include system bar areas, and
    // are written as height first, then width.
    val height = run {
      val windowManager =
        VmApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val primaryDisplay = windowManager.defaultDisplay
      val displayMetrics = DisplayMetrics()
      @Suppress("DEPRECATION")
      primaryDisplay.getRealMetrics(displayMetrics)
      displayMetrics.heightPixels
    }
    val width = run {
      val windowManager =
        VmApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val primaryDisplay = windowManager.defaultDisplay
      val displayMetrics = DisplayMetrics()
      @Suppress("DEPRECATION")
      primaryDisplay.getRealMetrics(displayMetrics)
      displayMetrics.widthPixels
    }
    stringBuilder.append(
      String.format(
        locale, "Resolution: %dx%d",
        height, width
      )
    ).append('\n')

    //语言
    stringBuilder.append(
      String.format(
        locale, "System Language: %s",
        DeviceLocale.language
      )
    ).append('\n')
    //国家
    stringBuilder.append(
      String.format(
        locale, "Country: %s",
        DeviceLocale.country
      )
    ).append('\n')

    stringBuilder.append(
      String.format(
        locale, "Android Version: %s",
        Build.VERSION.RELEASE
      )
    ).append('\n')

    // This line is written only when RomUtils.isHarmonyOs() is true. Its value defaults to
    // Build.VERSION.RELEASE.
    if (RomUtils.isHarmonyOs()) {
      stringBuilder.append(
        String.format(
          locale, "HarmonyOS Version: %s",
          run {
            var harmonyVersion: String? = Build.VERSION.RELEASE
            // Fills RomUtils.romType the first time it is needed, so later checks compare against
            // a stored string instead of probing again.
            if (TextUtils.isEmpty(RomUtils.romType)) {
              if (RomUtils.isHarmonyOs()) {
                RomUtils.romType = "harmony"
              } else {
                RomUtils.romType = "android"
              }
            }

            if (TextUtils.equals(RomUtils.romType, "harmony")) {
              harmonyVersion = try {
                // Reads the system property through reflection on android.os.SystemProperties.get.
                // Any failure is logged and gives an empty version.
                val clz = Class.forName("android.os.SystemProperties")
                val mtd = clz.getDeclaredMethod("get", String::class.java)
                mtd.invoke(null, "hw_sc.build.platform.version") as String?
              } catch (e: Throwable) {
                AppLogger.errorArgs("SystemProperties", "get", "hw_sc.build.platform.version", e)
                ""
              }
            }

            harmonyVersion
          }
        )
      ).append('\n')
    }

    // The channel field is always written with an empty value.
    stringBuilder.append(
      String.format(
        locale,
        "Channel: %s",
        ""
      )
    ).append('\n')
    stringBuilder.append(
      String.format(
        locale, "From %s %s(%s)",
        VmApplication.instance.getString(R.string.app_name),
        run {
          var versionName = ""
          // Each lookup catches its own errors and logs them at WARN level. On failure the line
          // shows an empty version name or version code 0, for example "From App (0)".
          runCatching {
            VmApplication.instance.run {
              val pi = packageManager.getPackageInfo(packageName, 0)
              pi?.let { versionName = it.versionName }
            }
          }.getOrElse {
            AppLogger.log(AppLogger.LogLevel.WARN, null, null, it)
          }
          versionName
        },
        run {
          var versionCode = 0
          runCatching {
            VmApplication.instance.run {
              val pi = packageManager.getPackageInfo(packageName, 0)
              pi?.let { versionCode = it.versionCode }
            }
          }.getOrElse {
            AppLogger.log(AppLogger.LogLevel.WARN, null, null, it)
          }
          versionCode
        }
      )
    )
    // Stored once; nothing in this class rebuilds it, so it shows the device state as it was when
    // the activity was created.
    deviceInfo = stringBuilder.toString()
  }
}
