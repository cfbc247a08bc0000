package base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.TipUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import dialog.TipDialog
import org.json.JSONObject

/**
 * Fragment 基类：视图创建后依次调用 parseArguments、initView、setupWebView、各监听设置、initData；
 * 第一次可见时调用 loadData，每次可见/不可见时调用 onVisible/onInvisible。
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    val mmkv: MMKV = MMKV.defaultMMKV()
    val gson = Gson()

    private var loadingDialog: TipDialog? = null
    private var dataLoaded = false

    open fun parseArguments() {}
    open fun initParams() {}
    open fun initView() {}
    open fun setupWebView() {}
    open fun setListener() {}
    open fun setListeners() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun initData() {}
    open fun loadData() {}
    open fun onVisible() {}
    open fun onInvisible() {}
    open fun onShow() {}
    open fun onHide() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        initParams()
        initView()
        setupWebView()
        setListener()
        setListeners()
        initListener()
        initListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            loadData()
        }
        onVisible()
        onShow()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
        onHide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
        dataLoaded = false
    }

    fun showToast(message: String?) {
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun showLoading() {
        dismissLoading()
        val activity = activity ?: return
        loadingDialog = TipDialog(activity).apply { setContentView(R.layout.loading_layout) }
        if (!activity.isFinishing) loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    fun hideLoading() = dismissLoading()
    fun showDialog() = showLoading()
    fun hidDialog() = dismissLoading()

    fun showTip(message: String?, type: TipType = TipType.TIP) {
        val activity = activity ?: return
        if (message.isNullOrEmpty()) return
        TipUtils.getInstance().show(activity, message, type, lifecycleScope)
    }

    fun showFailTip(message: String?) {
        // 与 BaseActivity 一样，不提示通用的请求失败文案
        if (message == getString(R.string.http_fail)) return
        showTip(message, TipType.FAIL)
    }

    fun showError(message: String?) = showFailTip(message)
    fun showErrorMessage(message: String?) = showFailTip(message)
    fun showMessage(message: String?) = showTip(message)

    fun trackEvent(eventName: String, attrName: String, attrValue: String) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, JSONObject().put(attrName, attrValue))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEvent(eventName: String, attrName: String, attrValue: String) = trackEvent(eventName, attrName, attrValue)
    fun showDialog(eventName: String, attrName: String, attrValue: String) = trackEvent(eventName, attrName, attrValue)

    fun trackExploreClick() {
        try {
            SensorsDataAPI.sharedInstance().track("ExploreClick")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
