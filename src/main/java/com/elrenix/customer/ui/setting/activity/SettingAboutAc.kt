/*
 * Shows an about screen with the app logo and the version name, both passed in as intent extras,
 * and records a tracking event when its data is set up. The companion start method puts the logo
 * URL and version name into the intent under the keys that initData and initView read back.
 * initListener sets up the back button and collects the view model's result flow in the lifecycle
 * scope. On a success code it replaces the icon with the returned URL; otherwise it shows the
 * failure message.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.customer.R
import app.binding2.SettingAboutBinding as ActivitySettingAboutBinding
import com.elrenix.customer.ui.setting.activity.model.ResultFlowViewModel
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

class SettingAboutAc : BaseActivity() {

    // Inflates the binding reflectively and installs it as the content view on first access
    val binding by lazy {
        val inflated = ActivitySettingAboutBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySettingAboutBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel by lazy { ViewModelProvider(this).get(ResultFlowViewModel::class.java) }

    companion object {
        /**
         * The extra keys here must match the getStringExtra calls in initData and initView,
         * because a key that is absent reads back as null.
         */
        fun start(context: Context, logoUrl: String, versionName: String) {
            context.startActivity(
                Intent(context, SettingAboutAc::class.java)
                    .putExtra("logoUrl", logoUrl)
                    .putExtra("versionName", versionName)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        trackEvent(getString(R.string.event_name_SettingsAbout), getString(R.string.about), "")
        // The version name fills the placeholder in the localized version string.
        binding.tvVersion.text =
            String.format(getString(R.string.setting_current_version), intent.getStringExtra("versionName"))
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.about_page_title)
        ImageLoader.loadRoundedWithThumbnail(
            this,
            binding.ivIcon,
            intent.getStringExtra("logoUrl"),
            4,
            R.mipmap.ic_launcher
        )
    }

    override fun initListener() {
        with(binding) {
            titleBar.ivBack.clickWithTrigger { onBackPressed() }
            lifecycleScope.launch {
                // Collection lasts until lifecycleScope is cancelled when the activity is
                // destroyed. Each emission dismisses the loading indicator before it branches on
                // the code, so the indicator also closes on failure.
                viewModel.resultFlow.collect {
                    dismissLoading()
                    if (it.code == ResponseCodes.SUCCESS) {
                        // In Kotlin, toString on a null data gives the text "null", and that text
                        // is passed to the loader.
                        ImageLoader.loadUrl(this@SettingAboutAc, binding.ivIcon, it.data.toString())
                    } else {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }
}
