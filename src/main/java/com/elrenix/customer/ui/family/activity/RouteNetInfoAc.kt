/*
 * Drives the second step of router setup in two modes, chosen by the label on tvNext. In entry
 * mode the user types a network name and password, which are validated and stored in
 * RouteNetInfoViewModel before initRouteInfo is called. Its answers arrive through routeInfoFlow,
 * which is collected in lifecycleScope. A successful answer switches the screen to bind mode by
 * relabelling tvNext, locking both fields and closing RouteAdminInfoAc. In bind mode tvNext checks
 * the phone's connectivity and, if that passes, replaces this screen with DeviceBindingAc for the
 * gateway type.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.ActivityRouteNetInfoBinding
import com.elrenix.customer.ui.family.activity.model.RouteNetInfoViewModel
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.util.WifiScanManager
import app.home.keys.DeviceTypes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch
import app.view.clickWithTrigger

class RouteNetInfoAc : BaseActivity() {
    val binding: ActivityRouteNetInfoBinding by lazy {
        ActivityRouteNetInfoBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so netName, netPwd, adminPwd and
     * pwdVisible live in one shared instance.
     */
    val viewModel: RouteNetInfoViewModel by lazy {
        createViewModel()
    }
    private val handler = Handler()

    companion object Launcher {
        // The password is stored under the key admin, the same key initData reads back.
        fun start(context: Context, adminPwd: String) {
            var intent = Intent(context, RouteNetInfoAc::class.java)
            intent.putExtra("admin", adminPwd)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // getStringExtra returns null when the extra is missing, so adminPwd can be null if the
        // activity was started without this launcher.
        intent?.let {
            viewModel.adminPwd = it.getStringExtra("admin")
        }
    }

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.route_net_info_title)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.titleLayout.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.titleLayout.ivBack.clickWithTrigger {
            onCloseClick(it)
        }

        binding.ivShowPwd.clickWithTrigger {
            // When pwdVisible is true the network password is in plain text. setSelection
            // afterwards returns the caret to the end, because swapping the transformation method
            // moves it.
            if (viewModel.pwdVisible) {
                viewModel.pwdVisible = false
                binding.ivShowPwd.setImageResource(R.drawable.password_gone)
                binding.etNetPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etNetPwd.setSelection(binding.etNetPwd.text.length)
            } else {
                viewModel.pwdVisible = true
                binding.ivShowPwd.setImageResource(R.drawable.password_visible)
                binding.etNetPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.etNetPwd.setSelection(binding.etNetPwd.text.length)
            }
        }
        binding.ivDeletePwd.clickWithTrigger {
            binding.etNetPwd.setText("")
        }
        binding.etNetPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // In bind mode the delete icon stays hidden even when the field has text, so the
            // locked password cannot be cleared, while the reveal icon still appears.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.ivDeletePwd.visibility = View.GONE
                    binding.ivShowPwd.visibility = View.GONE
                } else {
                    if (!isBound()) binding.ivDeletePwd.visibility = View.VISIBLE
                    binding.ivShowPwd.visibility = View.VISIBLE
                }
            }
        })

        // In bind mode the button skips all field validation and goes straight to the connectivity
        // check.
        binding.tvNext.clickWithTrigger {
            if (isBound()) {
                checkNetworkBeforeBind()
                return@clickWithTrigger
            }

            viewModel.netName = binding.etNetName.text.toString()
            if (viewModel.netName.isNullOrEmpty()) {
                showFailTip(getString(R.string.route_net_input_name_tip))
                return@clickWithTrigger
            } else {
                viewModel.netPwd = binding.etNetPwd.text.toString()
                if (viewModel.netPwd.isNullOrEmpty()) {
                    showFailTip(getString(R.string.route_net_input_password_tip))
                    return@clickWithTrigger
                }
                // The name may have at most 20 characters and the password needs at least 8. A
                // 21-character name shows tvNameLengthTip and stops before the password length is
                // checked.
                if (viewModel.netName!!.length > 20) {
                    binding.tvNameLengthTip.visibility = View.VISIBLE
                    return@clickWithTrigger
                }
                if (viewModel.netPwd!!.length < 8) {
                    binding.tvPwdLengthTip.visibility = View.VISIBLE
                    return@clickWithTrigger
                }

                // 输入无误，发请求进行绑定wifi
                showLoading()
                // The loading indicator shown just above stays up until the collector below
                // receives a result.
                viewModel.initRouteInfo()
            }
        }

        // Each emission answers one initRouteInfo call, so it dismisses the loading shown before that
        // call.
        lifecycleScope.launch {
            // The collector handles every emission, not just the first, for as long as the
            // activity's lifecycle scope is active.
            viewModel.routeInfoFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        // The current SSID is saved for any 200 response before ret is examined,
                        // so it is stored even when the data reports failure.
                        viewModel.saveRouteSsid(WifiScanManager.getInstance().currentSsid)
                        LogUtils.log("getRouteInfo it.data?.ret = ${it.data?.ret}")
                        // A ret equal to 1 is the only success case. Null data or any other ret
                        // value falls through to the failure tip.
                        if (it.data != null && it.data!!.ret == 1) {
                            // 初始化成功，切换到绑定状态
                            showFailTip(getString(R.string.route_init_success_tip))
                            // Setting this label is what makes isBound return true. The fields are
                            // then made unfocusable, and both tip views are reused to show the
                            // success message.
                            binding.tvNext.text = getString(R.string.route_bind_text)
                            binding.etNetPwd.setFocusable(false)
                            binding.etNetName.setFocusable(false)
                            binding.ivDeletePwd.visibility = View.GONE
                            binding.tvNameLengthTip.text =
                                getString(R.string.route_init_success_content_tip)
                            binding.tvPwdLengthTip.text =
                                getString(R.string.route_init_success_content_tip)
                            binding.tvNameLengthTip.visibility = View.VISIBLE
                            binding.tvPwdLengthTip.visibility = View.VISIBLE
                            // Closing the admin step means that going back from here no longer
                            // returns to it.
                            if (ActivityStack.getInstance()
                                    .isActivityExists(RouteAdminInfoAc::class.java.name)
                            ) {
                                ActivityStack.getInstance().finishActivities(RouteAdminInfoAc::class.java)
                            }
                        } else {
                            // 路由器不能连接，弹窗提示
                            showFailTip(ValidatorUtils.getString(R.string.request_route_info_failed))
                            return@collect
                        }
                    }

                    else -> {

                        // Any code other than 200 shows the response message as it arrives.
                        showFailTip(it.message)
                        return@collect
                    }
                }
            }
        }
    }

    /**
     * The mode is derived from the button text rather than stored, so changing that text or its
     * string resource changes how the next button, the password watcher and the delete icon
     * behave.
     */
    fun isBound(): Boolean {
        return binding.tvNext.text.toString() == getString(R.string.route_bind_text)
    }


    /**
     * With Wi-Fi on, an SSID equal to routeExtra or netName asks the user to switch networks.
     * Wi-Fi on with no internet over it and no mobile data, or Wi-Fi off with no mobile data,
     * shows the no-network tip. For example, Wi-Fi off with mobile data active passes. Every pass
     * ends this screen and opens DeviceBindingAc.
     */
    private fun checkNetworkBeforeBind() {
        if (WifiConnector.getInstance().wifiManager.isWifiEnabled) {
            val currentSsid = WifiScanManager.getInstance().currentSsid

            // 检查是否连接到路由器热点
            if (currentSsid == viewModel.routeExtra || currentSsid == viewModel.netName) {
                showFailTip(getString(R.string.route_switch_ap_tip))
                return
            }

            // 已连接WiFi，但该WiFi无互联网（如本地热点），则检查是否有移动数据
            if (!WifiConnector.getInstance().isWifiInternetAvailable()
                && !WifiConnector.getInstance().isMobileNetworkActive()
            ) {
                showFailTip(getString(R.string.route_not_net_tip))
                return
            }
        } else {
            // Wi-Fi 未开启，检查是否有移动数据
            if (!WifiConnector.getInstance().isMobileNetworkActive()) {
                showFailTip(getString(R.string.route_not_net_tip))
                return
            }
        }

        // 网络检查通过，继续跳转下一页
        finish()
        // finish only schedules this activity to close, so starting DeviceBindingAc from its
        // context right afterwards still works.
        DeviceBindingAc.start(this, DeviceTypes.acGateway)
    }

    private fun createViewModel(): RouteNetInfoViewModel {
        return ViewModelProvider(this)[RouteNetInfoViewModel::class.java]
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

}
