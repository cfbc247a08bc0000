/*
 * This screen sets when a scene takes effect: either all day, or from a start clock time to an end
 * clock time, plus a repeat mode. All of these values live in a SceneTimeViewModel scoped to this
 * activity. Clicks and picker callbacks write into the model and then refresh the matching views,
 * and a flow event with code 202 replaces repeatMode. On confirm the fields are checked, any
 * SceneAdditionalAc instances are finished, the time span is submitted and this screen closes.
 */
package com.elrenix.customer.ui.function.activity

import android.view.View
import java.util.Date
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.customer.R
import app.binding2.SceneAdditionalSettingBinding as ActivitySceneAdditionalSettingBinding
import com.elrenix.customer.ui.function.activity.model.SceneTimeViewModel
import com.elrenix.customer.util.TimePickerHelper
import app.view.clickWithTrigger
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 场景创建 - 时间跨度设置页面
 * 场景生效时间
 */
class SceneAdditionalSettingAc : BaseActivity() {

    // Inflates the binding through its static inflate method and makes it the content view
    val binding by lazy {
        // inflate is static, so it is called reflectively with a null receiver; because the block
        // calls setContentView, the first read of binding is what attaches the layout.
        val inflated = ActivitySceneAdditionalSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySceneAdditionalSettingBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Scoping the provider to this activity keeps one model across configuration changes, so
     * choices made before a rotation are kept.
     */
    val viewModel by lazy { createViewModel(this) }

    override fun initData() {
        refreshRepeatText()
        refreshSwitchState()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_launch_additional_setting_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }

        binding.rlAll.clickWithTrigger {
            onSwitchOn(it)
        }
        binding.rlSome.clickWithTrigger {
            onSwitchOff(it)
        }
        binding.rlStart.clickWithTrigger {
            onStartTimeClick(it)
        }
        binding.rlEnd.clickWithTrigger {
            onEndTimeClick(it)
        }
        binding.rlRepeat.clickWithTrigger {
            onRepeatClick(it)
        }
        binding.tvNext.clickWithTrigger {
            onConfirmClick(it)
        }

        lifecycleScope.launch {
            viewModel.observeFlowEvent(
                false,
                Dispatchers.Main
            ) {
                // Only code 202 is acted on and every other code is ignored; the payload is turned
                // into the repeat text with toString.
                when (it.code) {
                    202 -> {
                        viewModel.repeatMode = it.data.toString()
                        refreshRepeatText()
                    }
                }
            }
        }
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    private fun onSwitchOn(view: RelativeLayout) {
        viewModel.allDay = true
        refreshSwitchState()
    }

    private fun onSwitchOff(view: RelativeLayout) {
        viewModel.allDay = false
        refreshSwitchState()
    }

    private fun onStartTimeClick(view: RelativeLayout) {
        // "1" marks the start time; the picker callback treats any other value, here "2", as the
        // end time.
        showTimePicker("1")
    }

    private fun onEndTimeClick(view: RelativeLayout) {
        showTimePicker("2")
    }

    private fun onRepeatClick(view: RelativeLayout) {
        SceneTimeRepeatAc.start(this, viewModel.repeatMode)
    }

    private fun onConfirmClick(view: TextView) {
        // The checks run in order, so only the first missing value is reported. Start and end
        // times are required only when allDay is false.
        if (viewModel.repeatMode.isEmpty()) {
            showFailTip(getString(R.string.scene_create_launch_time_repeat_not_select))
            return
        }

        if (!viewModel.allDay && viewModel.startClock.isEmpty()) {
            showFailTip(getString(R.string.scene_create_launch_time_start_not_select))
            return
        }

        if (!viewModel.allDay && viewModel.endClock.isEmpty()) {
            showFailTip(getString(R.string.scene_create_launch_time_end_not_select))
            return
        }

        // The earlier SceneAdditionalAc screens are closed before the span is submitted, and then
        // this screen finishes too.
        ActivityStack.getInstance()
            .finishActivities(SceneAdditionalAc::class.java)

        viewModel.submitTimeSpan()
        finish()
    }

    private fun createViewModel(activity: SceneAdditionalSettingAc): SceneTimeViewModel {
        return ViewModelProvider(activity).get(SceneTimeViewModel::class.java)
    }

    fun showTimePicker(type: String) {
        // The chosen time reaches the model only through the callback below; dismissing the picker
        // leaves the previous values unchanged.
        TimePickerHelper.showDefaultTimePicker(
            this@SceneAdditionalSettingAc,
            true,
            true,
            false,
            getString(R.string.function_create_page_launch_condition_tips_end),
            getString(R.string.common_min_text),
            "",
            { date: Date, v: View? ->
                val cal = Calendar.getInstance()
                cal.time = date
                val min = cal[Calendar.MINUTE]
                val hour = cal[Calendar.HOUR_OF_DAY]
                // Only minutes get zero padding: a pick of 9 h 5 min gives "9:05", not "09:05".
                var time = hour.toString() + ":" + min
                if (min.toString().length == 1) {
                    time = hour.toString() + ":0" + min
                }

                // The clock text drives validation and display, while the millis keep the full
                // picked instant for later use.
                if (type == "1") {
                    viewModel.startClock = time
                    viewModel.startMillis = date.time
                    binding.tvStart.text = time
                } else {
                    viewModel.endClock = time
                    viewModel.endMillis = date.time
                    binding.tvEnd.text = time
                }
            }
        )
    }

    fun refreshRepeatText() {
        // With an empty repeatMode the layout's existing text stays in place.
        if (!viewModel.repeatMode.isNullOrEmpty()) {
            binding.tvRepeat.text = viewModel.repeatMode
        }
    }

    fun refreshSwitchState() {
        // The two options act as a radio pair: exactly one of ivAll and ivSome shows the check
        // image.
        if (viewModel.allDay) {
            binding.ivAll.setImageResource(R.mipmap.reset_success)
            binding.ivSome.setImageResource(R.drawable.sp_bg_circle_grey)
        } else {
            binding.ivAll.setImageResource(R.drawable.sp_bg_circle_grey)
            binding.ivSome.setImageResource(R.mipmap.reset_success)
        }
    }

    companion object {

        /**
         * No extras are passed, so each launch begins from the view model's default values.
         */
        fun launch(context: Context) {
            val intent = Intent(context, SceneAdditionalSettingAc::class.java)
            context.startActivity(intent)
        }

    }

}
