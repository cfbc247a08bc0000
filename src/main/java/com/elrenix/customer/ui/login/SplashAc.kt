/*
 * Runs the splash screen: it starts SDK setup, asks for the app version once setup reports back,
 * and then either moves on to the home or login screen or shows an upgrade dialog. Control goes
 * from initSdk through sdkInitFlow to queryAppVersion, whose result arrives on versionFlow and is
 * judged by checkAppVersion. The upgrade dialog starts a download through UpdateUtils, reads its
 * progress from the view model's toastFlow, and passes installation to the view model together
 * with a launcher. The forceUpdate flag, set when the dialog opens, blocks toNextPage so that a
 * required upgrade cannot be skipped.
 */
package com.elrenix.customer.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.PageTypes
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.bspatch.utils.PatchUtils
import com.elrenix.commonmodule.bean.PatchBean
import com.elrenix.commonmodule.utils.AppPackagePaths
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SplashBinding as ActivitySplashBinding
import app.binding2.UpgradeDialogBinding as AppUpgradeDialogLayoutBinding
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.util.UpdateUtils
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import java.io.File
import kotlinx.coroutines.launch
import permission.RxPermissionRequester

class SplashAc : BaseActivity() {
    companion object
    /**
     * Set from the server's upgrade mode when the dialog opens. While it is true, toNextPage
     * returns early, so leaving the splash screen is blocked.
     */
    private var forceUpdate = false
    private lateinit var unknownSourcesLauncher: ActivityResultLauncher<Intent>
    /**
     * Calls the binding's static inflate(LayoutInflater) by reflection and sets the result as the
     * content view on first access.
     */
    private val binding by lazy {
        (ActivitySplashBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivitySplashBinding).also { setContentView(it.root) }
    }
    /**
     * ViewModelProvider keeps the same view model instance across configuration changes, so the
     * version fields and flows survive a rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SplashAcViewModel::class.java) }
    private var upgradeDialog: Dialog? = null
    private var popup: PermissionTipsPopupWindow? = null

    override fun initView() {
    }

    override fun initData() {
        // Logs with the same tag as onDestroy, so the two entries can be matched in the log.
        Log.d("launch==splash结束", "splash结束 splash");

        mmkv.encode("APP_LAUNCH", true)
        viewModel.initSdk()
        // The callback runs when the activity started through this launcher returns, whatever its
        // result, and calls installApk again with the same launcher.
        unknownSourcesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.installApk(this, unknownSourcesLauncher)
        }
    }

    override fun onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        upgradeDialog?.apply {
            dismiss()
            upgradeDialog = null
        }
        Log.d("launch==splash结束", "splash结束 splash");

        super.onDestroy()
    }

    override fun initListener() {
        // 获取版本号
        lifecycleScope.launch {
            viewModel.versionFlow.collect {
                // The loading indicator is cleared on every version response, whether it succeeded
                // or not.
                dismissLoading()
                when (it.code) {
                    // A 200 response with data goes to the version check. A 200 with null data, or
                    // any other code, goes straight to the next page.
                    ResponseCodes.code200 -> it.data?.also {
                        checkAppVersion(it)
                    } ?: toNextPage()

                    else -> toNextPage()
                }
            }
        }
        // SDK初始化
        lifecycleScope.launch {
            // The emitted value is ignored; each emission only triggers a version query, whose
            // answer arrives on versionFlow above.
            viewModel.sdkInitFlow.collect {
                // 获取版本号
                viewModel.queryAppVersion()
            }
        }
    }

    private fun toNextPage() {
        // A pending forced upgrade keeps the user on this screen; only the upgrade dialog can move
        // on from here.
        if (forceUpdate) {
            LogUtils.log("toNextPage forceUpdate = true")
            return
        }
        LogUtils.log("record launch time SplashAc toNextPage")
        // A stored aiotToken sends the user home, otherwise to login. Both branches turn off the
        // transition animation and finish the splash screen, so back does not return to it.
        if (HomeDataCache.getInstance().getAccountInfo()?.aiotToken != null) {
            HomeAc.start(this)
            overridePendingTransition(0, 0)
            finish()
        } else {
            LoginAc.start(this)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun checkAppVersion(data: PatchBean) {
        // apkName receives the server's version and latestVersion the installed version name; the
        // checks below use them in that sense.
        viewModel.apkName = data.latestVersion
        viewModel.latestVersion = viewModel.getVersionName(this)
        LogUtils.log("checkAppVersion latestVersion = " + viewModel.apkName)
        LogUtils.log("checkAppVersion currentVersion = " + viewModel.latestVersion)
        // Compares dot-separated parts as integers, pair by pair, and judges by the first pair
        // that differs. Server 2.3.1 against installed 2.2.9 gives the pairs (2,2) and (3,2); 3 >
        // 2, so the server is newer. zip stops at the shorter list, so 2.3 against 2.3.1 finds no
        // differing pair and goes to the last branch.
        if (viewModel.apkName == viewModel.latestVersion) {
            // 版本相同,
            toNextPage()
        } else if (viewModel.apkName.split(".").map { it.toInt() }.zip(viewModel.latestVersion.split(".").map { it.toInt() })
                .firstOrNull { it.first != it.second }?.let { it.first > it.second } == true) {
            // 服务器版本高于当前版本
            if (!data.basicFile.url.isNullOrEmpty() && !data.basicFile.md5.isNullOrEmpty() && !data.patchFile.url.isNullOrEmpty() && !data.patchFile.md5.isNullOrEmpty()) {
                // If the major parts are equal, the patch path is used.
                if (viewModel.apkName.split(".")[0] == viewModel.latestVersion.split(".")[0]) {
                    LogUtils.log("checkAppVersion upgrade patch")
                    // Same major version, so false tells startUpdate to download the basic file.
                    showUpgradeDialog(data, false)
                } else if (viewModel.apkName.split(".")[0].toInt() > viewModel.latestVersion.split(".")[0].toInt()) {
                    // 大版本升级
                    LogUtils.log("checkAppVersion upgrade latest")
                    // A higher major version, such as 3.0.0 against 2.9.9, passes true, which
                    // makes startUpdate download the latest full file.
                    showUpgradeDialog(data, true)
                } else {
                    LogUtils.log("checkAppVersion upgrade not")
                    toNextPage()
                }
            } else if (!data.latestVersion.isNullOrEmpty() && !data.latestFile.url.isNullOrEmpty() && !data.latestFile.md5.isNullOrEmpty()) {
                // 大版本升级
                showUpgradeDialog(data, true)
            } else {
                toNextPage()
            }
        } else {
            // 服务器版本低于当前版本
            LogUtils.log("checkAppVersion download is not")
            toNextPage()
        }
    }


    /**
     * 设置弹窗的自定义UI
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    private fun showUpgradeDialog(data: PatchBean, downloadLatestFile: Boolean) {
        // A skip remembered for this version is honoured only when the upgrade is not forced.
        forceUpdate = (data.upgradeMode == "1")
        // 已忽略升级，则直接进入下一页
        val ignored = viewModel.mmkv.decodeBool(viewModel.apkName, false)
        if (!forceUpdate && ignored) {
            toNextPage()
            return
        }

        if (upgradeDialog != null) {
            // Any earlier dialog is closed before it is replaced, so only one is showing at a
            // time.
            upgradeDialog?.dismiss()
        }
        upgradeDialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.app_upgrade_dialog_layout, null)
        upgradeDialog?.setOwnerActivity(this)
        upgradeDialog?.setCancelable(false)
        upgradeDialog?.setContentView(view)
        val dialogBinding = AppUpgradeDialogLayoutBinding.bind(view)

        dialogBinding.tvVersion.text = "V" + data.latestVersion
        if (!data.info.isNullOrEmpty()) {
            dialogBinding.tvUpdateInfo.text = data.info
            dialogBinding.tvUpdateTip.visibility = View.VISIBLE
            dialogBinding.tvUpdateInfo.visibility = View.VISIBLE
        } else {
            dialogBinding.tvUpdateTip.visibility = View.GONE
            dialogBinding.tvUpdateInfo.visibility = View.GONE
        }
        val file = File(AppPackagePaths.getLatestPackagePath(this, viewModel.apkName, PageTypes.apkTypeBasicApk))
        // A package already saved for this version whose checksum matches the latest file's md5
        // opens the dialog straight in its ready-to-install state, and no download is needed.
        if (file.exists() && PatchUtils.checkMd5(file.path, data.latestFile.md5)) {
            dialogBinding.tvUpdateInfo.visibility = View.GONE
            dialogBinding.tvState.visibility = View.VISIBLE
            dialogBinding.progressBar.visibility = View.VISIBLE
            dialogBinding.progressBar.progress = 100
            dialogBinding.tvState.text = getString(R.string.local_have_file)
            dialogBinding.btnUpgrade.isEnabled = true
            dialogBinding.btnUpgrade.text = getString(R.string.go_install)
            dialogBinding.btnUpgrade.setBackgroundResource(R.drawable.sp_bg_login_button)
        } else {
            dialogBinding.tvState.visibility = View.GONE
            dialogBinding.progressBar.visibility = View.GONE
        }

        // 下载进度回调
        lifecycleScope.launch {
            // Messages are either SUCCESS, ERROR_CODE or a bare percentage. For example, 42 sets
            // the bar to 42 and the status text to the progress string filled with 42%.
            viewModel.toastFlow.collect {
                dismissLoading()
                if (it == "SUCCESS") {
                    dialogBinding.progressBar.progress = 100
                    dialogBinding.tvState.text = getString(R.string.download_finish_tip)
                    dialogBinding.btnUpgrade.isEnabled = true
                    dialogBinding.btnUpgrade.text = getString(R.string.go_install)
                    dialogBinding.btnUpgrade.setBackgroundResource(R.drawable.sp_bg_login_button)
                } else if (it == "ERROR_CODE") {
                    dialogBinding.tvState.text = getString(R.string.download_failed_tip)
                    dialogBinding.btnUpgrade.isEnabled = true
                    dialogBinding.btnUpgrade.text = getString(R.string.re_download)
                    dialogBinding.btnUpgrade.setBackgroundResource(R.drawable.sp_bg_login_button)
                } else {
                    LogUtils.log("download apk progress = $it")
                    dialogBinding.progressBar.progress = it.toInt()
                    dialogBinding.tvState.text = String.format(
                            getString(R.string.download_progress),
                            it + "%"
                    )
                }
            }
        }

        // 关闭监听
        upgradeDialog?.setOnDismissListener {
            // Closing a forced dialog exits the app through ActivityStack; closing any other
            // dialog moves on to the next page.
            if (forceUpdate) {
                ActivityStack.getInstance().exit(this)
            } else {
                toNextPage()
            }
        }

        // 取消按钮点击监听
        dialogBinding.btnCancel.clickWithTrigger {
            // dismiss fires the listener above, which handles exit or navigation, so the unforced
            // branch only needs to remember the skip for this version.
            upgradeDialog?.dismiss()
            if (forceUpdate) {
                ActivityStack.getInstance().exit(this)
            } else {
                if (viewModel.apkName.isNullOrEmpty().not()) {
                    viewModel.mmkv.encode(viewModel.apkName, true)
                } else {
                    toNextPage()
                }
            }
        }

        // 更新按钮点击监听
        dialogBinding.btnUpgrade.clickWithTrigger {
            dialogBinding.btnCancel.visibility = View.GONE
            // The button's current label serves as the download state: while downloading it does
            // nothing, once the file is ready it installs, and in every other case (the first tap
            // or a retry) it starts a download.
            val upgradeText = dialogBinding.btnUpgrade.text.toString()
            if (upgradeText == getString(R.string.download_in_tip)) {
                LogUtils.log("download in")
            } else if (upgradeText == getString(R.string.go_install)) {
                viewModel.installApk(this, unknownSourcesLauncher)
            } else {
                dialogBinding.tvUpdateInfo.visibility = View.GONE
                dialogBinding.tvState.visibility = View.VISIBLE
                dialogBinding.progressBar.visibility = View.VISIBLE
                dialogBinding.tvState.text = String.format(getString(R.string.download_progress), "0%")
                // The button stays disabled until toastFlow reports success or an error, or the
                // storage permission is denied.
                dialogBinding.btnUpgrade.isEnabled = false
                dialogBinding.btnUpgrade.text = getString(R.string.download_in_tip)
                dialogBinding.btnUpgrade.setBackgroundResource(R.drawable.sp_bg_b7b7b7_12dp)

                val requestPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                // When the permission is already denied, a tips popup is shown at the top while
                // the system request runs; the callback hides it whatever the outcome.
                val rational = CommonUtils.isAnyPermissionDenied(this, arrayOf(requestPermission))
                // show
                if (rational) {
                    showPopup(1)
                }
                val requester = RxPermissionRequester(this)
                requester.request(requestPermission).subscribe { granted ->
                    // hide
                    dismissPopup()
                    // On denial, the cancel button comes back and the button offers a retry, so
                    // the dialog can still be closed or tried again.
                    if (granted) {
                        showLoading()
                        startUpdate(data, downloadLatestFile)
                    } else {
                        dialogBinding.btnCancel.visibility = View.VISIBLE
                        dialogBinding.btnUpgrade.isEnabled = true
                        dialogBinding.btnUpgrade.text = getString(R.string.re_download)
                        dialogBinding.btnUpgrade.setBackgroundResource(R.drawable.sp_bg_login_button)
                        showFailTip(getString(R.string.common_storage_permission_tip))
                    }
                }
            }
        }
        // The background is made transparent after show, so the layout's own background is what
        // appears.
        upgradeDialog?.show()

        // 设置透明背景
        upgradeDialog?.window?.setBackgroundDrawableResource(
                android.R.color.transparent
        )
    }

    private fun startUpdate(data: PatchBean, downloadLatestFile: Boolean) {
        // The flag comes from checkAppVersion: false downloads the basic file for a same-major
        // upgrade, and true downloads the latest full file. Both report progress to
        // viewModel.toastFlow.
        if (!downloadLatestFile) {
            UpdateUtils.startDownloadBasicFile(this, viewModel.apkName, data, lifecycleScope, viewModel.toastFlow, PageTypes.apkTypeBasicApk)
        } else {
            UpdateUtils.startDownloadLatestFile(this, viewModel.apkName, data, lifecycleScope, viewModel.toastFlow, PageTypes.apkTypeBasicApk)
        }
    }

    private fun dismissPopup() {
        if (popup != null) {
            popup?.dismiss()
        }
    }

    private fun showPopup(type: Int) {
        // Each call makes a new popup and drops the reference to the old one; it is placed at the
        // top of the decor view, 40 units converted through toPixels down from the top.
        popup = PermissionTipsPopupWindow(this, type)
        popup!!.showAtLocation(window.decorView, Gravity.TOP, 0, toPixels(40))
    }
}
