/*
 * Collects photos of both sides of an identity card, then submits them and opens the info screen.
 * Tapping a side stores that side in viewModel.step and opens the picker. A picked path, whether
 * from the picker callback or from a code-308 flow event, goes through bindImage, which files it
 * under the current step and shows it. The next button needs both paths before it calls
 * uploadFile. A 200 result caches a RealNameInfoBean with status 1 in HomeDataCache and starts
 * RealNameInfoActivity.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.RealNameAuthBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.RealNameInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.RealNameAuthViewModel
import com.elrenix.customer.widget.SelectPicPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealNameAuthActivity : BaseActivity() {

    private val binding: RealNameAuthBinding by lazy {
        RealNameAuthBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    private val viewModel: RealNameAuthViewModel by lazy {
        ViewModelProvider(this)[RealNameAuthViewModel::class.java]
    }

    /**
     * Built with the activity when it is constructed; each picked path goes straight to bindImage,
     * so viewModel.step must already name the side, which selectPhotoType ensures.
     */
    private val imagePicker = SelectPicPopupWindow(this, object : SelectPicPopupWindow.PickListener {
            override fun onImagePicked(path: String) {
                bindImage(path)
            }
        })

    override fun initData() {}

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.user_info_page_real_name_confirm_title)
        binding.tvInput.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger { finish() }
        binding.rlFront.clickWithTrigger { selectPhotoType(1) }
        binding.rlBack.clickWithTrigger { selectPhotoType(2) }
        binding.tvInput.clickWithTrigger { RealNameInputActivity.start(this) }
        // Front is checked before back, so with neither image picked only the front message shows.
        binding.btnNext.clickWithTrigger {
            if (viewModel.realName.isNullOrEmpty()) {
                showFailTip(getString(R.string.upload_indent_id_profile_picture_text))
                return@clickWithTrigger
            }
            if (viewModel.pendingPath.isNullOrEmpty()) {
                showFailTip(getString(R.string.upload_indent_id_national_emblem_text))
                return@clickWithTrigger
            }
            // Only the front path (realName) is passed here, with 1; the result arrives later
            // through resultFlow.
            viewModel.uploadFile(viewModel.realName,1)
        }

        // Handles event messages on the main dispatcher; any code other than 308 is ignored here.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(false,dispatcher = Dispatchers.Main){ message->
                // event 308 carries the picked image path
                if (message.code==308){
                    // The cast throws ClassCastException if a 308 event carries anything but a
                    // String.
                    val path = message.data as String
                    LogUtils.log("bindToView path = $path")
                    // An empty path shows a failure tip and leaves both stored paths and images as
                    // they were.
                    if (path.isEmpty()){
                        showFailTip(getString(R.string.soft_order_info_save_fail))
                        return@observeFlowEvent
                    }
                    bindImage(path)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.resultFlow.collect{
                // Any code other than 200 just shows the returned message, and nothing is cached.
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    // Status 1 is not 2, so RealNameInfoActivity will show the unverified state
                    // and its confirm button.
                    HomeDataCache.getInstance().saveRealNameInfo(RealNameInfoBean().apply {
                        status =1
                        credentialName =viewModel.identityInfo.name
                        credentialNumber =viewModel.identityInfo.identifyNumber
                        gender =viewModel.identityInfo.gender
                        birthday = viewModel.identityInfo.birth
                        credentialPicFront = viewModel.frontImagePath
                        credentialPicBack = viewModel.backImagePath
                    })
                    RealNameInfoActivity.start(this@RealNameAuthActivity)
                }
            }
        }
    }

    /**
     * type 1 picks the front side, 2 the back; it is stored before the picker opens so that a
     * later result lands on the right side.
     */
    fun selectPhotoType(type: Int) {
        viewModel.step = type
        imagePicker.selectType = type
        imagePicker.showSelectMenu()
        imagePicker.showAtBottom(binding.root)
    }

    private fun bindImage(imagePath: String) {
        LogUtils.log("bindToView viewModel.type = ${viewModel.step}")
        // step 1: front side, step 2: back side
        when (viewModel.step) {
            1 -> {
                viewModel.realName = imagePath

                binding.tvFrontText.visibility = View.GONE
                binding.ivFrontUpload.visibility = View.GONE
                // Shows the picked image with corner value 15 and hides the placeholder text and
                // icon.
                ImageLoader.loadRounded(this,binding.ivFrontBg,imagePath,15)
            }
            2 -> {
                viewModel.pendingPath = imagePath

                binding.tvBackText.visibility = View.GONE
                binding.ivBackUpload.visibility = View.GONE
                ImageLoader.loadRounded(this,binding.ivBackBg,imagePath,15)
            }
        }
    }

    companion object {
        /**
         * Plain launch with no extras; the screen starts with both sides empty.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameAuthActivity::class.java))
        }
    }
}
