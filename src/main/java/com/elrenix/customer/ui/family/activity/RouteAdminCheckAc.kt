/*
 * Screen where the user types the router's admin password, which is then checked against the
 * router in two requests before device binding opens. Pressing next stores the password in the
 * view model and asks it for a random value. The first collector passes that random value to
 * `checkRouteAdmin`. The second collector reads the admin check result and, if a token came back
 * and Wi-Fi has internet, closes this screen and opens gateway binding. Every failed step shows a
 * tip and stops there.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.RouteAdminCheckBinding as ActivityRouteAdminCheckBinding
import com.elrenix.customer.ui.family.activity.model.RouteAdminCheckViewModel
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.util.WifiScanManager
import app.home.keys.DeviceTypes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch
import app.view.clickWithTrigger

class RouteAdminCheckAc : BaseActivity() {

    companion object {
        /**
         * The intent carries no extras: the device picture comes from `HomeDataCache` and the
         * network name from `WifiScanManager`.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RouteAdminCheckAc::class.java))
        }
    }

    // Inflates the layout and sets it as the content view on first access
    val binding: ActivityRouteAdminCheckBinding by lazy {
        val viewBinding = ActivityRouteAdminCheckBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding
    }

    /**
     * `ViewModelProvider(this)` scopes the model to this activity, so `adminChecked` and
     * `adminPassword` outlive configuration changes.
     */
    val viewModel: RouteAdminCheckViewModel by lazy { ViewModelProvider(this).get(RouteAdminCheckViewModel::class.java) }
    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.route_admin_check_title)
        // The URL is null when the cache holds no product item, and it is passed to `ImageLoader`
        // as it is.
        ImageLoader.loadUrl(this, binding.ivDevice, HomeDataCache.getInstance().getProductDeviceItem()?.pictureUrlApp)
        // The current SSID fills the placeholder in the formatted access point name string.
        binding.deviceNameText.text = String.format(getString(R.string.route_admin_check_ap_name), WifiScanManager.getInstance().getCurrentSsid())
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { it ->
            finish()
        }
        binding.showPwdImage.clickWithTrigger {
            // `adminChecked` records whether the password is shown in plain text. Each tap flips
            // it and swaps both the icon and the transformation method.
            if (viewModel.adminChecked) {
                viewModel.adminChecked = false
                binding.showPwdImage.setImageResource(R.drawable.password_gone)
                binding.etAdminPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                // Setting a new transformation method can move the cursor, so it is placed back at
                // the end of the text.
                binding.etAdminPwd.setSelection(binding.etAdminPwd.getText().length)
            } else {
                viewModel.adminChecked = true
                binding.showPwdImage.setImageResource(R.drawable.password_visible)
                binding.etAdminPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.etAdminPwd.setSelection(binding.etAdminPwd.getText().length)
            }
        }

        binding.deletePwdImage.clickWithTrigger {
            // Clearing the text fires `afterTextChanged` with an empty value, which hides both
            // icons again.
            binding.etAdminPwd.setText("")
        }

        binding.etAdminPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Both the clear and the show-password icons are visible only while the field
                // holds text.
                if (s.isNullOrEmpty()) {
                    binding.deletePwdImage.visibility = View.GONE
                    binding.showPwdImage.visibility = View.GONE
                } else {
                    binding.deletePwdImage.visibility = View.VISIBLE
                    binding.showPwdImage.visibility = View.VISIBLE
                }
            }
        })

        binding.nextText.clickWithTrigger {
            // The typed admin password is stored as `viewModel.adminPassword`. An empty field shows a tip
            // and sends no request.
            viewModel.adminPassword = binding.etAdminPwd.getText().toString()
            if (viewModel.adminPassword.isNullOrEmpty()) {
                showFailTip(getString(R.string.route_admin_input_pwd_tip))
            } else {
                showLoading()
                viewModel.requestRouteRandom()
            }
        }


        // The collectors start in `initListener` and run in `lifecycleScope`, so they end when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.getRouteRandomFlow().collect {
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    LogUtils.log("getRouteInfo it.data?.ret = ${it.data?.ret}")
                    // A null `data` or `ret` counts as failure, because null is never equal to 1.
                    if (it.data?.ret != 1) {
                        showFailTip(ValidatorUtils.getString(R.string.request_route_info_failed))
                    } else {
                        LogUtils.log("getRouteInfo it.data?.random = ${it.data?.random}")
                        if (!it.data?.random.isNullOrEmpty()) {
                            // `data` cannot be null here, since a non-empty `random` was read from
                            // it.
                            viewModel.checkRouteAdmin(it.data!!.random)
                        } else {
                            showFailTip(ValidatorUtils.getString(R.string.request_route_info_failed))
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.getAdminCheckFlow().collect {
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    LogUtils.log("getRouteInfo it.data?.ret = ${it.data?.ret}")
                    // The token itself is never logged: the log shows only "empty" or "***".
                    LogUtils.log("getRouteInfo it.token?.ret = ${if (it.data?.token.isNullOrEmpty()) "empty" else "***"}")
                    // The same checks apply as for the random value: code 200, then `ret == 1`,
                    // then a non-empty token.
                    if (it.data?.ret != 1) {
                        showFailTip(ValidatorUtils.getString(R.string.request_route_info_failed))
                    } else {
                        if (!it.data?.token.isNullOrEmpty()) {
                            if (!WifiConnector.getInstance().isWifiInternetAvailable()) {
                                showFailTip(getString(R.string.wifi_not_connect_to_net_tips))
                                // `return@collect` leaves only this emission, and the collector
                                // keeps waiting for later results.
                                return@collect
                            }
                            navigateToDeviceBinding()
                        } else {
                            showFailTip(ValidatorUtils.getString(R.string.request_route_info_failed))
                        }
                    }
                }
            }
        }
    }

    fun navigateToDeviceBinding() {
        // `finish()` comes before the new activity starts, so this screen is not left on the back
        // stack.
        finish()
        DeviceBindingAc.start(this@RouteAdminCheckAc, DeviceTypes.acGateway)
    }
}
