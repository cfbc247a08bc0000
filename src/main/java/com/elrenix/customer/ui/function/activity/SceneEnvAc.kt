/*
 * Shows the environment-trigger menu for a scene launch event, with a temperature row and an
 * air-quality row. Each row may log an analytics event and then opens SceneLaunchAirAc with a
 * title string and a type code. The binding is inflated and set as the content view when it is
 * first read through the lazy delegate.
 */
package com.elrenix.customer.ui.function.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneOptionViewModel

class SceneEnvAc : BaseActivity() {
    /**
     * The inflater lambda only runs when binding is first read, which is also when setContentView
     * happens.
     */
    private val binding by lazy(SceneEnvBindingInflater())
    private val viewModel by lazy { ViewModelProvider(this)[SceneOptionViewModel::class.java] }
    override fun initData() {
        // Only an aiTypeValue of "3" logs the screen-entry event; "4" and every other value log
        // nothing.
        when (HomeDataCache.getInstance().aiTypeValue) {
            "3" -> {
                trackEvent(
                    getString(R.string.event_name_AutErmt),
                    getString(R.string.ermt),
                    ""
                )
            }
            "4" -> {
            }
            else -> {
            }
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_add_launch_event)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        //温度
        binding.rlEnvTemp.clickWithTrigger {
            when (HomeDataCache.getInstance().aiTypeValue) {
                "3" -> {
                    trackEvent(
                        getString(R.string.event_name_AutErmt),
                        getString(R.string.ermt_click_tp),
                        ""
                    )
                }
                "4" -> {
                }
                else -> {
                }
            }
            //类型，0:空气，1:温度
            SceneLaunchAirAc.start(
                this,
                "",
                -1,
                getString(R.string.scene_create_add_launch_event_env_temp),
                "1"
            )
        }
        //空气
        binding.rlEnvAir.clickWithTrigger {
            when (HomeDataCache.getInstance().aiTypeValue) {
                "3" -> {
                    trackEvent(
                        getString(R.string.event_name_AutErmt),
                        getString(R.string.ermt_click_aq),
                        ""
                    )
                }
                "4" -> {
                }
                else -> {
                }
            }
            //类型，0:空气，1:温度
            SceneLaunchAirAc.start(
                this,
                "",
                -1,
                getString(R.string.scene_create_add_launch_event_env_air),
                "0"
            )
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; the only state it reads is aiTypeValue from
         * HomeDataCache.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SceneEnvAc::class.java))
        }
    }
}
