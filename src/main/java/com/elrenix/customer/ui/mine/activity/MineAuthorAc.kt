/*
 * Shows either a debug-authorization request or a running debug session, chosen by the "type"
 * extra. Type "1" shows the confirm buttons and starts status updates, while type "2" shows the
 * stop button, starts the heartbeat and shows elapsed time. Button taps show loading and call the
 * view model. Four coroutines pass the view model's flows to collector classes, which dismiss
 * loading, update text or leave the page. The back arrow and successful results both leave through
 * onBackPressed, which posts an event and clears the cached auth record.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import event.EventMessage
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivityMineAuthorBinding
import com.elrenix.customer.ui.mine.activity.model.MineAuthorAcViewModel
import com.elrenix.customer.widget.ConfirmPopup
import kotlinx.coroutines.launch

class MineAuthorAc :BaseActivity() {

    // inflates the binding through its static inflate(LayoutInflater) and sets it as content view
    val binding: ActivityMineAuthorBinding by lazy {
        // The generated inflate method is static, so it is invoked with a null receiver.
        val inflateMethod = ActivityMineAuthorBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val inflated = inflateMethod.invoke(null, layoutInflater) as ActivityMineAuthorBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel by lazy { ViewModelProvider(this)[MineAuthorAcViewModel::class.java] }

    /**
     * Held in a field so the confirm listener, created before assignment, can dismiss this popup.
     */
    var dialog: ConfirmPopup? = null

    override fun initView() {

    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }

        binding.tvCancel.clickWithTrigger {
            showLoading()
            // Loading stays visible until one of the result collectors below calls dismissLoading.
            viewModel.authorDebug("0")
        }
        binding.tvConfirm.clickWithTrigger {
            showLoading()
            viewModel.authorDebug("1")
        }
        //立即停止
        binding.tvStop.clickWithTrigger {
            showStopDialog()
        }

        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // and lifecycleScope cancels all four when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.stopDebugFlow.collect(ApplyResultCollector(this@MineAuthorAc))
        }
        lifecycleScope.launch {
            viewModel.authorDebugFlow.collect(RevokeResultCollector(this@MineAuthorAc))
        }
        lifecycleScope.launch {
            viewModel.statusFlow.collect(StatusTextCollector(this@MineAuthorAc))
        }
        lifecycleScope.launch {
            viewModel.heartbeatFlow.collect(RefreshCollector(this@MineAuthorAc))
        }
    }

    override fun onBackPressed() {
        viewModel.postEvent(EventMessage(130 , ""))
        // Cleared before super so the cached record is gone whichever path led here, including
        // successful results from the collectors.
        HomeDataCache.instance.auth = null
        super.onBackPressed()
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun initData() {
        // The default "1" applies only when the key is missing, and the double-bang throws if the
        // intent has no extras. Any value other than "1" or "2" leaves the layout as inflated,
        // with no updates started.
        val type = intent.extras?.getString("type","1")
        viewModel.operateType = type!!
        when(viewModel.operateType){
            //申请
            "1" -> {
                binding.titleBar.tvTitle.text = getString(R.string.mine_author_page_title)
                binding.tvNameTitle.text = String.format(getString(R.string.mine_auth_sec_text),3)
                binding.tvTime.text = HomeDataCache.instance.auth?.applyTime
                binding.llStop.visibility = View.GONE
                binding.llConfirm.visibility = View.VISIBLE
                binding.tvConfirm.text = String.format(getString(R.string.mine_apply_debug_family),HomeDataCache.instance.auth?.applyUser)
                // Later status strings are rendered onto tvConfirm by StatusTextCollector.
                viewModel.startStatus()
            }
            //调试
            "2" -> {
                binding.titleBar.tvTitle.text = getString(R.string.mine_author_page_title)
                binding.tvNameTitle.text = String.format(getString(R.string.mine_apply_debug_family),HomeDataCache.instance.auth?.applyUser)
                binding.llConfirm.visibility = View.GONE
                binding.llStop.visibility = View.VISIBLE
                // Each heartbeat emission calls showAuthDuration again through RefreshCollector,
                // so the elapsed time keeps updating.
                viewModel.startHeartbeat()
                showAuthDuration()
            }
        }
    }

    //调试时长
    fun showAuthDuration(){
        var duration: String = ""
        // A missing or empty authTime leaves duration as "", which clears tvTime.
        if(HomeDataCache.instance.auth?.authTime.isNullOrEmpty() == false) {
            val curTime = System.currentTimeMillis()
            val strTime = HomeDataCache.instance.auth?.authTime!!
            val startTime = CommonUtils.helper.parseDateToMillis(strTime, format = "yyyy-MM-dd HH:mm:ss")
            // For example, authTime 10:00:00 with the current time 10:05:30 gives 330000 ms, and
            // 330 seconds are passed to formatDuration.
            val diffTime = curTime - startTime
            duration = CommonUtils.helper.formatDuration(diffTime/1000)
            duration = String.format(getString(R.string.mine_apply_debug_family),duration)
        }
        binding.tvTime.text = duration
        binding.tvTime.setTextColor(ContextCompat.getColor(this,R.color.c_ff851b))
    }

    private fun showStopDialog(){
        val title = getString(R.string.author_stop_tips_title)
        val content = getString(R.string.author_stop_tips_content)
        val btnConfirm = getString(R.string.confirm_text)
        // Each tap builds a new popup and replaces the previous reference.
        dialog = ConfirmPopup(
            this@MineAuthorAc,title,content,btnConfirm
        ,object :ConfirmPopup.OnConfirmListener{
                override fun onConfirm() {
                    dialog?.dismiss()
                    showLoading()
                    viewModel.stopDebug()
                }
            }
        )
        dialog?.show(binding.root)
    }

    companion object{
        /**
         * Callers must pass "1" or "2", the only values initData handles.
         */
        fun start(context: Context, type: String) {
            val intent: Intent = Intent(context, MineAuthorAc::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
