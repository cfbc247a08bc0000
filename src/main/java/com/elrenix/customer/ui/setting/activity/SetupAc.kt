/*
 * Shows an account-deletion notice whose text embeds the cached user tag, with the end of the text
 * colored red. Opening the screen stores false in mmkv under a key taken from HomeDataCache. The
 * back arrow and the cancel text both just close the screen.
 */
package com.elrenix.customer.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SetupBinding as ActivitySetupBinding
import com.elrenix.customer.ui.setting.activity.model.StringResultViewModel
import app.view.clickWithTrigger

class SetupAc : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SetupAc::class.java))
        }
    }

    // Inflates the binding reflectively and makes its root the content view
    val binding: ActivitySetupBinding by lazy {
        val inflated = ActivitySetupBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySetupBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel: StringResultViewModel by lazy {
        ViewModelProvider(this)[StringResultViewModel::class.java]
    }

    override fun initData() {
        // The key comes from HomeDataCache.getStorageKey rather than being written here. It is
        // overwritten with false every time this screen initialises its data.
        mmkv.encode(
            HomeDataCache.instance.getStorageKey(4),
            false
        )
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getText(R.string.setup)
        binding.setupApplicationText.text = String.format(
            getString(R.string.account_delete),
            HomeDataCache.instance.minePersonInfo?.userTag
        ).run {
            // Span ends are exclusive. For a 20-character string, black covers indices 0–15 and
            // red covers 15–18, so the last character gets neither span. The text must be at least
            // 5 characters long, or the red span's start goes negative.
            SpannableStringBuilder(this).apply {
                setSpan(
                    ForegroundColorSpan(0xFF000000.toInt()),
                    0,
                    this@run.length - 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Index length-5 lies inside both the black and the red span, so the two spans
                // overlap on that one character.
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    this@run.length - 5,
                    this@run.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }

        // The cancel text does exactly what the back arrow does: it closes this screen and changes
        // nothing.
        binding.cancelAuthorityText.clickWithTrigger { onBackPressed() }
    }

}
