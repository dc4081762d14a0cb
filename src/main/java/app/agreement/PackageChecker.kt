/*
 * Decides which installed packages may be offered for cloning and supplies the recommended package
 * list. isPackageAllowed applies filters in order. When key_check_secure_flag is on, it rejects
 * apps whose manifest declares REQUIRE_SECURE_ENV, read through hasSecureEnvProperty and
 * scanManifest. It then rejects system or updated system apps not in
 * AppConfigStore.excludedPackages. Finally it accepts only packages outside
 * AppConfigStore.whiteList and the com.prirelia.multispace prefix, requiring a launch intent when
 * the package is listed in existApps. getRecommendList prefers the remote list, then the cached
 * copy, then the built-in one.
 */
package app.agreement

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.XmlResourceParser
import android.text.TextUtils
import android.util.Log
import app.agreement.RemoteConfigManager.RemoteConfigHelper
import app.prefs.Prefs
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.VmApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppConfigStore
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.IOException
import java.lang.reflect.Method

internal object PackageChecker {
    /**
     * Returns true only when every filter passes. A non-system package that is in existApps and
     * has a launch intent returns true; the same package without a launch intent returns false,
     * and a package in whiteList returns false.
     */
    fun isPackageAllowed(packageInfo: PackageInfo, existApps: List<PackageInfo>): Boolean {
        //查看应用是否有设定secure env ,跳过
        if (Prefs.getBoolean2("key_check_secure_flag", false)) {
            val packageName = packageInfo.packageName
            val applicationInfo: ApplicationInfo
            val context = VmApplication.instance
            // Stays null when the package is not found, which skips the manifest check and lets
            // the package through this step.
            var sourceDir: String? = null
            try {
                applicationInfo = context.packageManager.getPackageInfo(
                    packageName,
                    0
                ).applicationInfo
                sourceDir = applicationInfo.sourceDir
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (sourceDir != null && hasSecureEnvProperty(sourceDir)) return false
        }
        // excludedPackages lifts the system-app rejection, so a system package listed there goes
        // on to the whitelist check.
        if (!AppConfigStore.excludedPackages.contains(packageInfo.packageName)) {
            val flags = packageInfo.applicationInfo.flags
            if (flags and ApplicationInfo.FLAG_SYSTEM != 0) //系统应用
                return false
            if (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) //系统升级应用
                return false
        }
        val packageName = packageInfo.packageName
        var needAdd = false
        // A package in whiteList, or any name starting with the prefix, makes this method return
        // false.
        if (!AppConfigStore.whiteList.contains(packageName)
            && !packageName.startsWith(
                "com.prirelia.multispace"
            )
        ) {
            var isHasApp = false
            try {
                // A package missing from existApps skips the launch-intent test and is accepted.
                isHasApp = existApps.any { it.packageName == packageName }
            } catch (e: Exception) {
                AppLogger.log(AppLogger.LogLevel.WARN, null, null, e)
            }
            if (isHasApp) {
                val dualApp = VmApplication.instance
                //是否有首页图标
                val launchIntent =
                    dualApp.packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent == null) {
                    return false
                }
            }
            needAdd = true
        }
        return needAdd
    }

    // Reads the APK's manifest and looks for a REQUIRE_SECURE_ENV property set to "1".
    private fun hasSecureEnvProperty(sourceDir: String): Boolean {
        var xmlResourceParser: XmlResourceParser? = null
        var ret = false
        // Any exception from reflection, opening or parsing is logged and not rethrown, so the
        // method returns false.
        try {
            // A fresh AssetManager has no paths until addAssetPath, called by reflection, adds the
            // APK, so the manifest opened below is the one inside that APK.
            val assetManager = AssetManager::class.java.newInstance()
            val apkFile = File(sourceDir)
            if (apkFile.exists()) {
                val addAssetPathMethod: Method = AssetManager::class.java.getDeclaredMethod(
                    "addAssetPath",
                    String::class.java
                )
                addAssetPathMethod.invoke(assetManager, apkFile.absolutePath)
            }
            xmlResourceParser = assetManager.openXmlResourceParser("AndroidManifest.xml")
            if (xmlResourceParser == null) {
                return false
            }
            ret = scanManifest(xmlResourceParser)
            return ret
        } catch (e: Throwable) {
            Log.e("requireSecureEnv", "check REQUIRE_SECURE_ENV failed: " + e.message)
        } finally {
            // Closes the parser on every path, including the early return of true.
            xmlResourceParser?.close()
        }
        return ret
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun scanManifest(xmpp: XmlResourceParser): Boolean {
        var inApplicationTag: Boolean
        var eventType = xmpp.eventType
        inApplicationTag = false
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // 注意文档结束的标记是一个常量
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val tag = xmpp.name
                    if ("application" == tag) {
                        inApplicationTag = true
                    } else if (inApplicationTag && "property" == tag) {
                        // A property with other than two attributes, or with name and value in the
                        // other order, is not matched.
                        if (xmpp.attributeCount == 2) {
                            val nameInfo = xmpp.getAttributeName(0)
                            val nameValue = xmpp.getAttributeValue(0)
                            val valueInfo = xmpp.getAttributeName(1)
                            val valueValue = xmpp.getAttributeValue(1)
                            if ("name" == nameInfo && nameValue.contains("REQUIRE_SECURE_ENV") && "value" == valueInfo && "1" == valueValue) {
                                return true
                            }
                        }
                    }
                }
                // Clearing the flag on the closing application tag makes later property tags
                // outside it ignored.
                XmlPullParser.END_TAG -> if ("application" == xmpp.name) {
                    inApplicationTag = false
                }
            }
            eventType = xmpp.next()
        }
        return false
    }

    /**
     * Chooses a source in order. The remote recommend_list is used when it is non-empty and
     * differs from the cached string, and it is then stored with Prefs.putString2. Otherwise the
     * cached string from the config_bradaria preferences is used. With neither,
     * AppConfigStore.recommendList is used and its toString text is stored.
     */
    fun getRecommendList(): List<String?> {
        val recommendInfo = RemoteConfigHelper.getConfigString("recommend_list")
        val spName = "config_bradaria"
        val keyName = "recommend_list"
        val sp = AppContext.context
        val sharedPreferences: SharedPreferences = sp.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val result: String? = sharedPreferences.getString(keyName, "")
        if (!TextUtils.isEmpty(recommendInfo) && recommendInfo != result) {
            val list = Gson().fromJson<ArrayList<String?>>(
                recommendInfo,
                object : TypeToken<ArrayList<String?>?>() {}.getType()
            )
            Prefs.putString2(
                keyName, recommendInfo
            )
            return list
        } else if (!TextUtils.isEmpty(result)) {
            val list = Gson().fromJson<ArrayList<String?>>(
                result,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )
            return list
        } else {
            val list = AppConfigStore.recommendList
            Prefs.putString2(
                keyName, list.toString()
            )
            return list
        }
    }

    /**
     * Both arguments go through !!, so a null argument raises an exception that is caught below
     * and yields null, the same as an unknown package.
     */
    fun getSysPackageInfo(packageManager: PackageManager?, pkg: String?): PackageInfo? {
        try {
            return packageManager!!.getPackageInfo(pkg!!, PackageManager.GET_SIGNATURES)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("getSysPackInfo", e)
        }
        return null
    }
}
