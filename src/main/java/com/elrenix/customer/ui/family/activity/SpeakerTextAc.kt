/*
 * Lets the user set up a speaker action that either reads out custom text or reports the weather
 * for a chosen region, editing the pending action held in HomeDataCache. initData fills the area
 * code and name from that pending action, falling back to the current house, and restores the
 * switch states from its stored voiceType when an index was passed. The location row opens the
 * region picker, whose result comes back as a flow event of type 303, while the region id is read
 * from HomeDataCache.tempRegion, which onDestroy clears. Confirming checks the selected mode,
 * writes voiceType, selected and either the area or the text back to the pending action, posts an
 * event of type 600 carrying the index, then closes the screen.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.IndexViewModel
import com.elrenix.customer.ui.function.activity.SceneChooseCityAc
import com.elrenix.customer.widget.SwitchButtonView
import app.binding2.SpeakerTextBinding as ActivitySpeakerTextBinding
import app.view.clickWithTrigger
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeakerTextAc: BaseActivity() {

    /**
     * Inflating also calls setContentView, so the first access to binding attaches the layout and
     * every later access reuses the same instance.
     */
    val binding by lazy { ActivitySpeakerTextBinding.inflate(layoutInflater).also { setContentView(it.root) } } // 页面布局

    val viewModel by lazy {
        ViewModelProvider(this).get(IndexViewModel::class.java)
    }

    var areaName = ""//位置名称
    var areaCode = ""//位置id

    companion object {
        /**
         * The list index travels under "position"; initData reads it with -1 as the default, and
         * -1 means there are no saved switch states to restore.
         */
        fun start(context: Context, index: Int) {
            context.startActivity(
                Intent(context, SpeakerTextAc::class.java).putExtra(
                    "position", index
                )
            )
        }
    }

    override fun initData() {
        viewModel.selectedIndex = intent?.getIntExtra("position", -1)!!
        binding.titleBar.apply {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(R.drawable.icon_create_time)
        }
        // The pending action's code wins; only when it is null or empty does the current house's
        // region supply one, otherwise areaCode stays "".
        if(!HomeDataCache.instance.getTempAction()?.areaCode.isNullOrEmpty()) { // 判断区域code是否存在，存在赋值
            areaCode = HomeDataCache.instance.getTempAction()?.areaCode!!
        } else {
            if(HomeDataCache.instance.getCurrentHouseInfo()?.regionVo != null &&
                !HomeDataCache.instance.getCurrentHouseInfo()?.regionVo?.areaCode.isNullOrEmpty()) {
                areaCode = HomeDataCache.instance.getCurrentHouseInfo()?.regionVo?.areaCode!!
            }
        }

        // Same precedence as the code above: the pending action's name first, then the current
        // house's areaName when house info is present, else "".
        if(!HomeDataCache.instance.getTempAction()?.areaName.isNullOrEmpty()) { // 判断区域名称是否存在，存在赋值
            areaName = HomeDataCache.instance.getTempAction()?.areaName!!
        } else {
            if (HomeDataCache.instance.getCurrentHouseInfo() != null &&
                !HomeDataCache.instance.getCurrentHouse()?.areaName.isNullOrEmpty()) {
                areaName = (HomeDataCache.instance.getCurrentHouse()?.areaName)!!
            }
        }
        binding.tvFamilyLocation.text = areaName
        // voiceType "1" turns on text mode and refills the saved text, "2" turns on weather mode,
        // and any other value leaves the switches as the layout sets them.
        if(viewModel.selectedIndex != -1) {
            when(HomeDataCache.instance.getTempAction()?.voiceType) {
                "1" ->{
                    binding.switchText.switchStatus = true
                    binding.switchWeather.switchStatus = false
                    binding.switchLimit.switchStatus = false
                    if(!HomeDataCache.instance.getTempAction()?.voiceText.isNullOrEmpty()) {
                        binding.etMessage.setText(HomeDataCache.instance.getTempAction()?.voiceText)
                    }
                }
                "2" ->{
                    binding.switchText.switchStatus = false
                    binding.switchWeather.switchStatus = true
                    binding.switchLimit.switchStatus = true
                }
            }
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getText(R.string.device_speaker_text)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.titleBar.ivRight.clickWithTrigger {
            onConfirmClick(it)
        }
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()) {
                    binding.tvNum.text = getString(R.string.scene_create_action_message_length_tips)
                }else{
                    // For example, typing "hello" shows "5/50"; an empty field shows the tip
                    // string instead of a count.
                    binding.tvNum.text = "${s.length}/50"
                }
            }
        })
        binding.rlFamilyLocation.clickWithTrigger {
            onRegionClick(it)
        }
        lifecycleScope.launch {
            // Runs on the main dispatcher for as long as lifecycleScope lives; events of any type
            // other than 303 are ignored.
            viewModel.observeFlowEventWithJob(false, Dispatchers.Main){
                if (it.type == 303) {
                    // Without tempRegion there is no id to pair with the name, so the event is
                    // dropped to keep areaName and areaCode in step.
                    if (HomeDataCache.instance.tempRegion == null) { // 选择的位置数据
                        return@observeFlowEventWithJob
                    }
                    binding.tvFamilyLocation.text = (it.value as FamilyLocationBean).location
                    areaName = (it.value as FamilyLocationBean).location
                    areaCode = HomeDataCache.instance.tempRegion?.locationId!!
                }
            }
        }
        binding.switchWeather.clickWithTrigger {
            onTextSwitchClick(it)
        }
        binding.switchText.clickWithTrigger {
            onVoiceSwitchClick(it)
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(view: ImageView) {
        onBackPressed()
    }

    /**
     *确认
     */
    private fun onConfirmClick(view: ImageView) {
        val message: String
        val voiceType :String
        // The mode is decided by switchText alone: off means weather, which needs a non-empty
        // areaCode; on means custom text, which needs a non-empty input.
        if(!binding.switchText.switchStatus) { // 天气
            if (areaCode.isNullOrEmpty()) { // 区域数据为空
                    showFailTip(getString(R.string.scene_weather_empty_tips))
                return
            }
            message = ""
            voiceType = "2"
        }else{ // 自定义语音
            if(binding.etMessage.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.scene_text_speaker_empty_tips))
                return
            }
            voiceType = "1"
            message = binding.etMessage.text.toString()
        }
        // 缓存选择结果
        HomeDataCache.instance.getTempAction()?.voiceType = voiceType
        // These writes use safe calls, so with no pending action they are skipped, yet the event
        // below is still posted and the screen still closes.
        HomeDataCache.instance.getTempAction()?.selected = true
        // Only the chosen mode's fields are written; the stored fields of the other mode keep
        // their previous values.
        if(voiceType == "2") { //天气
            HomeDataCache.instance.getTempAction()?.areaCode = areaCode
            HomeDataCache.instance.getTempAction()?.areaName = areaName
        } else { // 自定义文本语音
            HomeDataCache.instance.getTempAction()?.voiceText = message
        }
        // The payload is the index from the launch intent, so the receiver can tell which action
        // was changed.
        val event = EventMessage(600, viewModel.selectedIndex)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, event, 0L)
        onBackPressed()
    }

    /**
     * 选择区域
     */
    private fun onRegionClick(view: RelativeLayout) {
       // The picked region reaches this screen through the 303 event observed in initListener, not
       // through an activity result.
       SceneChooseCityAc.start(this, 1
           , -1, "1", "")
    }


    /**
     * 语音状态
     */
    private fun onTextSwitchClick(view: SwitchButtonView) {
        // Both switch handlers flip the pair so exactly one of text and weather is on, with
        // switchLimit always matching switchWeather.
        if(binding.switchWeather.switchStatus) {
            binding.switchText.switchStatus = true
            binding.switchWeather.switchStatus = false
            binding.switchLimit.switchStatus = false
        }else{
            binding.switchText.switchStatus = false
            binding.switchWeather.switchStatus = true
            binding.switchLimit.switchStatus = true
        }
    }

    /**
     * 语音状态
     */
    private fun onVoiceSwitchClick(view: SwitchButtonView) {
        // Mirrors onTextSwitchClick but keyed on switchText, so tapping either switch toggles the
        // same pair of states.
        if(binding.switchText.switchStatus) {
            binding.switchText.switchStatus = false
            binding.switchWeather.switchStatus = true
            binding.switchLimit.switchStatus = true

        }else{
            binding.switchText.switchStatus = true
            binding.switchWeather.switchStatus = false
            binding.switchLimit.switchStatus = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared tempRegion keeps a region picked here from being applied by a later
        // screen's 303 event.
        HomeDataCache.instance.tempRegion = null
    }
}
