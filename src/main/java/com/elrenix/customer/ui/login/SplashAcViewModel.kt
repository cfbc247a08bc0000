/*
 * Backs the splash screen. It initialises the home data cache, asks the server for the latest app
 * package, and installs a downloaded APK. Results are not returned to the caller; they are pushed
 * into shared flows that the screen collects. Each flow has no replay, so a value emitted while
 * nobody is collecting is lost. Installing needs apkName to be set first and needs the
 * unknown-sources permission.
 */
package com.elrenix.customer.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.PatchBean
import com.elrenix.commonmodule.utils.AppPackagePaths
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.PageTypes
import network.ApiClient
import callback.RequestCallback
import java.io.File
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SplashAcViewModel : BaseViewModel() {
    /**
     sdk初始化结果通道
     */
    val sdkInitFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * 获取版本名称
     */
    fun getVersionName(activity:AppCompatActivity): String {
        // Removes "@dev" and "@pre" wherever they appear, so "2.4.0@dev" becomes "2.4.0". The !!
        // throws if the package reports no versionName.
        return activity.packageManager.getPackageInfo(activity.packageName, 0).versionName?.replace("@dev","")?.replace("@pre","")!!
    }

    /**
     * Carries both real server replies and failure rows built in queryAppVersion, so collectors
     * tell them apart by code and message.
     */
    val versionFlow = MutableSharedFlow<BaseRespRows<PatchBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

     /**
     * toast flow
     */
    val toastFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
     /**
     * 安装flow
     */
    val installFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
     /**
     * 最新版本号
     */
    var latestVersion = ""
    /**
     * apk文件名
     */
    var apkName = ""
     /**
     * 初始化sdk
     */
    fun initSdk() {
        // The first lambda is the error path, and it routes failures to onSdkInitFail.
        launchUI({
            code, message -> onSdkInitFail(code, message)
        }) {
            HomeDataCache.getInstance().init()
            // Emitted only after init() has returned.
            sdkInitFlow.tryEmit("success")
        }

    }
     /**
      * Code and message are ignored, so every failure collapses to the single value "fail".
      */
     private fun onSdkInitFail(code: Int?, message: String?) {
        sdkInitFlow.tryEmit("fail")
    }
     /**
     * 安装apk
     */
    @SuppressLint("ObsoleteSdkInt")
    fun installApk(context: Context, unknownSourcesLauncher: ActivityResultLauncher<Intent>) {
        // The path is built from apkName, so apkName must be set before this call.
        val apkFile: File = File(AppPackagePaths.getLatestPackagePath(context, apkName, PageTypes.typeOne))
        if (!apkFile.exists()) {
            showToast(context, BaseApp.getInstance().getString(R.string.local_install_package_error))
            return
        }
        // Installs straight away only if the app may already install packages. Otherwise the user
        // is sent to the per-app unknown-sources settings page, and any retry depends on the
        // caller's launcher result.
        if (context.packageManager.canRequestPackageInstalls()) {
            startInstall(context, apkFile)
        } else {
            //跳转到授权界面
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            intent.setData(Uri.parse("package:" + context.getPackageName()))
            //操作所安装的软件
            unknownSourcesLauncher.launch(intent)
        }
    }


    /**
     * 开始安装
     */
     @SuppressLint("ObsoleteSdkInt")
    fun startInstall(context: Context, apkFile: File){
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority packageName + ".provider" must match the provider declared in the
        // manifest, or getUriForFile throws.
        val contentUri: Uri?
        // 通过FileProvider创建一个content类型的Uri
        /**
         * 首先获取到指定文件的真实路径，然后通过FileProvider.getUriForFile方法将它转化为一个安装包Uri。
         * 需要注意的是，FileProvider这里参数的完整路径应该时清单文件中provider中android:authorities的值
         */
        contentUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            apkFile
        )
        // 授权程序访问 Uri 所定义的数据
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // 设置更新的数据与类型
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        // Assigning flags above replaced all flags, so NEW_TASK is added afterwards to keep the
        // read grant. NEW_TASK lets a non-activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    fun queryAppVersion() {
        val url =
            H5UrlConfig.getBaseUrl() + "/api/aiot-estate/app/common/latest/version/KHD0002"
        // The timeout is 10 * 1000 = 10,000 ms.
        launchUITimeOutWithResult(10 * 1000L, {
            ApiClient.getService().getPatch(url)
        }, object : RequestCallback {

            // Failure becomes an empty BaseRespRows holding only code and message, so versionFlow
            // carries both outcomes.
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                //网络请求失败
                val rows = BaseRespRows<PatchBean>()
                rows.code = code
                rows.message = error
                versionFlow.tryEmit(rows)
            }
        }, { baseRes: BaseRespRows<PatchBean>? ->
            onVersionQueried(baseRes!!)
        })
    }
    /**
     * 触发更新
     */
    private fun onVersionQueried(rows: BaseRespRows<PatchBean>) {
        versionFlow.tryEmit(rows)
    }
}
