/*
 * Shared activity base that adds a locale-wrapped context, density adaptation on each resource
 * lookup, one dialog slot for loading and error messages, tip popups, analytics events and helpers
 * that unwrap server responses. Each show method dismisses the dialog held in loadingDialog before
 * replacing it, so only one is displayed. The response helpers compare the code with
 * ResponseCodes.code200 and then either pass the payload to a callback or show an error dialog.
 * onDestroy dismisses the dialog and clears tipUtils, and the tip methods throw if called after
 * that.
 */
package com.elrenix.baselibrary.base.baseac

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.abs.AbsBaseActivity
import com.elrenix.baselibrary.base.bean.BaseResp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.TipUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import dialog.TipDialog
import me.jessyan.autosize.AutoSizeCompat
import org.json.JSONObject
import app.home.keys.ResponseCodes

/**
 * Reference design width in dp that AutoSizeCompat uses to scale density.
 */
private const val designWidthInDp = 812f


abstract class BaseActivity : AbsBaseActivity() {
    var mmkv: MMKV = MMKV.defaultMMKV()
    val kv get() = mmkv
    var gson: Gson = Gson()


    /**
     * Shared by showLoading and showErrorDialog and replaced on each call, so a later dialog
     * dismisses an earlier one.
     */
    var loadingDialog: TipDialog? = null
    var tipUtils: TipUtils? = TipUtils.getInstance()

    fun dismissLoading() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun hideLoading() = dismissLoading()


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LocaleUtils.wrapContext(it) })
    }

    private fun adaptDensity() {
        try {
            // Uses super.getResources() so the call does not recurse through the overridden
            // getResources below.
            AutoSizeCompat.autoConvertDensity(super.getResources(), designWidthInDp, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On the UI thread the adaptation runs before the return. From another thread it is posted, so
     * it may run after the resources are returned.
     */
    override fun getResources(): Resources {
        runOnUiThread { adaptDensity() }
        return super.getResources()
    }

    public fun trackEvent(eventName:String,attrName:String,attrValue:String){
        try {
            val properties = JSONObject()
            properties.put(attrName, attrValue)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showLoading() {
        dismissLoading()
        loadingDialog = TipDialog(this).apply {
            setContentView(R.layout.loading_layout)
        }
        // The dialog is still stored while the activity is finishing, so dismissLoading and
        // onDestroy can reach it.
        if (!isFinishing) loadingDialog?.show()
    }

    fun showError(it: Throwable) {
        showErrorDialog(it.message ?: "请求出错")
    }

    fun showErrorDialog(msg: String?) {
        dismissLoading()
        loadingDialog = TipDialog.Builder(this).setIconType(3)
            .setMessage(msg ?: getString(R.string.http_fail)).create()
        loadingDialog?.setCanceledOnTouchOutside(true)
        if (!isFinishing) loadingDialog?.show()
    }

    fun <T> handleResp(resp: BaseResp<T>, error: ((msg: String) -> Unit)? = null, res: (data: T) -> Unit) {
        // On failure, the dialog and the optional error callback get the same message, which falls
        // back to http_fail when msg is null.
        if (resp.code != ResponseCodes.code200) {
            showErrorDialog(resp.msg ?: getString(R.string.http_fail))
            error?.invoke(resp.msg ?: getString(R.string.http_fail))
        } else {
            res.invoke(resp.data as T)
        }
    }

    fun <T> handleRespRows(rows: BaseRespRows<T>): T? {
        if (rows.code != ResponseCodes.code200) {
            val message = rows.message ?: getString(R.string.http_fail)
            showErrorDialog(message)
            return null
        } else {
            // Prefers data and falls back to rows. It returns null only if both are null.
            return rows.data ?: rows.rows
        }
    }

    fun <T> handleRespRows(
        rows: BaseRespRows<T>, error: ((msg: String) -> Unit)? = null, res: (data: T) -> Unit
    ) {
        if (rows.code != ResponseCodes.code200) {
            showErrorDialog(rows.message ?: getString(R.string.http_fail))
            error?.invoke(rows.message ?: getString(R.string.http_fail))
        } else {
            // Unlike the single-result overload, this passes rows and never data.
            res.invoke(rows.rows as T)
        }
    }


    fun showFailTip(message: String?) {
        // Skips the generic http_fail text, which the response helpers already show in an error
        // dialog.
        if (message == this.getString(R.string.http_fail)) return
        // A null message shows an empty tip. A call made after onDestroy() has cleared tipUtils
        // throws.
        tipUtils!!.show(this, message ?: "", TipType.FAIL, this.lifecycleScope)
    }

    fun getStringList(id: Int): List<String> {
        return resources.getStringArray(id).toList()
    }

    fun showSuccessTip(message: String?) = showTip(message, TipType.SUCCESS)

    fun showTip(message: String?, type: TipType) {
        tipUtils!!.show(this, message ?: "", type, this.lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            loadingDialog!!.dismiss()
        }
        if (tipUtils != null) {
            tipUtils!!.dismissPopup()
            tipUtils = null
        }
    }

    override fun initView() {}
    override fun initData() {}
    override fun initListener() = setListener()
    open fun setListener() {}
}
