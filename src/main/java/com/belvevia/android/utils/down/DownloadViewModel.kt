/*
 * Decides from remote config whether the high and base bundles need downloading by comparing their
 * versions with ones kept in SharedPreferences. downloadHigh either starts the high download or,
 * when high is current, delegates to downloadBase; each download runs downloadStarter in
 * viewModelScope with a callback that renames the finished temp file and records the new version.
 */
package com.belvevia.android.utils.down

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.log.AppLogger
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONObject

class DownloadViewModel(context: Application) : AndroidViewModel(context){
    internal val application: Application = context
    val progress: MutableLiveData<Int> = MutableLiveData()


    fun downloadBase(webConfig: JSONObject){
        //若本地版本号小于云控版本号,就进行下载
        val sp = AppContext.context.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE)
        // With the default of 1, a stored version is assumed; a missing base_version reads as 0
        // through optInt, so no download starts.
        val jsVer = sp.getInt("base_js_ver", 1)
        if(jsVer >= webConfig.optInt("base_version")){
            AppLogger.debug("Download: base 云控版本不高于本地版本")
            return
        }
        val downloadUrl = webConfig.optString("base_url")

        //下载base
        val finishDownLoad:(file :File?) -> Unit ={file ->
            if (file == null) {
                Log.e("down","下载base失败")
            } else {
                Log.e("down","下载base完成")
                // Strips the "-temp" suffix, e.g. .../other/base-temp becomes .../other/base, and
                // only then stores the remote version, so a failed download leaves the old version
                // in place.
                file.renameTo(File(file.path.substring(0,
                    file.path.indexOf("-temp"))))
                sp.edit().putInt("base_js_ver", webConfig.optInt("base_version")).apply()
            }
        }
        //开始下载base
        viewModelScope.launch {
            downloadStarter("base", downloadUrl, finishDownLoad)
        }

    }

    fun downloadHigh(webConfig: JSONObject){
        //若本地版本号小于云控版本号,就进行下载
        try {
            val sp = AppContext.context.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE)
            val jsVer = sp.getInt("high_js_ver", 1)

            if(jsVer >= webConfig.optInt("high_version")){
                AppLogger.debug("Download: high 云控版本不高于本地版本")
                // Base is checked only on this path; when a high download starts, base is not
                // checked in this call.
                downloadBase(webConfig)
                return
            }
            val downloadUrl = webConfig.optString("high_url")

            //下载high
            val finishDownLoad:(file :File?) -> Unit ={file ->
                if (file == null) {
                    Log.e("down","下载high失败")
                } else {
                    Log.e("down","下载high完成")
                    file.renameTo(File(file.path.substring(0,
                        file.path.indexOf("-temp"))))
                    sp.edit().putInt("high_js_ver", webConfig.optInt("high_version")).apply()
                }
            }
            //开始下载high
            viewModelScope.launch {
                downloadStarter("high", downloadUrl, finishDownLoad)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
