/*
 * Shows a full-screen warning for a pushed alert. It sizes the artwork from the screen width,
 * plays a bundled warning sound in a GSY player and restarts it when that player reports state 6,
 * and counts the seconds down on the confirm button. Both buttons post the same event carrying the
 * device category and then close the dialog. The "not today" button first stores the current time
 * in MMKV under a key built from the warning type and device id. dismiss() releases the player and
 * cancels the countdown job, and the buttons and the countdown end all close through it.
 */
package com.elrenix.baselibrary.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.WarnPushBean
import com.elrenix.baselibrary.base.bean.WarningType
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tencent.mmkv.MMKV
import app.binding3.SensorWarningDialogBinding
import app.view.clickWithTrigger
import app.view.toPixels
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * The theme goes straight to AlertDialog, and the bean's type is copied into type once at
 * construction.
 */
class WarningDialog constructor(context: Context,theme:Int, bean: WarnPushBean)
    :android.app.AlertDialog(context,theme){
    var mContext:Context
    var warnBean:WarnPushBean
    var type:Int
    var mmkv: MMKV = MMKV.defaultMMKV()
    /**
     * Assigned in onCreate, and initView and dismiss both use it, so it must be set before either
     * runs.
     */
    private lateinit var binding: SensorWarningDialogBinding
    /**
     * Holds the countdown launched in initView so that dismiss can cancel it.
     */
    var job:Job? = null
    init {
        this.mContext=context
        this.warnBean=bean
        this.type=bean.type
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)

        binding = SensorWarningDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initView(){
        // Emergency warnings cannot be silenced for the day, so that button is hidden for them.
        if(type==WarningType.EMERGENCY_WARNING){
            binding.noWarningTodayLayout.visibility= View.GONE
        }else{
            binding.noWarningTodayLayout.visibility= View.VISIBLE
        }
        //按屏幕宽度计算警告图和顶部区域的高度
        val width = (mContext.resources.displayMetrics.widthPixels - 13.toPixels()) * 0.34254143f
        // For example, if the screen width minus the margin is 1000px, the icon becomes about
        // 342px tall and the top area about 185px.
        val height = width * 0.5403226f
        binding.warningIcon.layoutParams?.width=ViewGroup.LayoutParams.MATCH_PARENT
        binding.warningIcon.layoutParams?.height=width.toInt()
        binding.topView.layoutParams?.width=ViewGroup.LayoutParams.MATCH_PARENT
        binding.topView.layoutParams?.height=height.toInt()
        //点击确定按钮
        binding.knowLayout.clickWithTrigger {
            // Posted with a zero delay on the application-scoped event bus, so receivers outside
            // this dialog get the device category.
            val event = EventMessage(138, warnBean.warnMessageBean.pushDeviceVO.category)
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, event, 0L)
            dismiss()
        }
        //点击今天不再提醒按钮
        binding.noWarningTodayLayout.clickWithTrigger {
            // For example, type 2 and device id abc give the key warnNoToday2abc, stored with the
            // epoch millis as a string.
            mmkv.encode("warnNoToday$type" + warnBean.warnMessageBean.pushDeviceVO.deviceId, System.currentTimeMillis().toString())
            val event = EventMessage(138, warnBean.warnMessageBean.pushDeviceVO.category)
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, event, 0L)
            dismiss()
        }

        binding.tipsText.text=warnBean.content
        initPlayer()
        // With interval 1, the count emits 59 down to 0, which is 60 ticks with a one-second delay
        // after each, so onEnd closes the dialog after about 60 seconds. onStart begins the sound
        // when collection starts.
        job=countDownCoroutine(59, scope = GlobalScope, onTick = {
            binding.knowText.text=BaseApp.getInstance().getString(R.string.warning_konw_time,"${it}s")
        }, onStart = { binding.detailPlayer.startPlayLogic() },
            onEnd = { //倒计时结束
                dismiss()
           } )
    }

    override fun show() {
        super.show()
        // These run after super.show(), and reassigning the attributes below pushes the
        // full-screen size and zero padding to the shown window.
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;// 设置宽度
        window!!.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;   // 设置高度
        window!!.decorView.setPadding(0,0,0,0)
        window!!.attributes = window!!.attributes
    }

    /**
     *  @Description 协程倒计时定时器
     */
    fun countDownCoroutine(duration: Int, interval: Int = 1,  scope: CoroutineScope,
                                   onTick: (time: Int) -> Unit, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null): Job {
        // Zero or negative values are rejected before any coroutine is launched.
        if (duration <= 0 || interval <= 0) {
            throw IllegalArgumentException("duration or interval can not less than zero")
        }
        // For example, duration 10 and interval 3 emit 10, 7, 4 and 1. Each value is followed by a
        // delay, including the last one. flowOn applies to every operator above it, so onTick,
        // onStart and onEnd all run in the Dispatchers.Main context. onEnd runs only on normal completion.
        // Because of this, the cancel in dismiss() does not call dismiss() again.
        return flow {
            for (i in duration downTo 0 step interval) {
                emit(i)
                delay((interval * 1000).toLong())
            }
        }
            .onEach { onTick(it) }
            .onStart { onStart?.invoke() }
            .onCompletion { cause -> if (cause == null) onEnd?.invoke() }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    override fun dismiss() {
        // Pausing and releasing the player stops the warning sound so it does not outlive the
        // dialog.
        binding.detailPlayer.onVideoPause()
        binding.detailPlayer.release()
        job?.cancel()
        super.dismiss()
    }

    fun initPlayer(){
        // Selects the Exo2 engine through PlayerFactory before the options are built.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        val gsyVideoOption= GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl("file:///android_asset/music/warning.mp3")
            .setCacheWithPlay(false)
            .setVideoTitle("测试视频")
            .setNeedOrientationUtils(false)
            .setVideoAllCallBack(WarningVideoCallback())
        // Applies the options to the player view, and WarningVideoCallback passes onPrepared on
        // unchanged.
        gsyVideoOption.build(binding.detailPlayer)
        binding.detailPlayer.setGSYStateUiListener {
            //状态切换，播放结束后重新播放
            if (it == 6){
                // Rebuilding the options and starting again makes the sound repeat until dismiss
                // releases the player.
                initPlayer()
                binding.detailPlayer.startPlayLogic()
            }
        }
    }

}
