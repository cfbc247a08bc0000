/*
 * Shows one published item's title, date, text and optional picture. The item id travels in the
 * intent under MESSAGE_ID. initData copies it into the view model and calls loadPublishDetail, and
 * the collector started in initListener fills the views from each result on detailFlow. Picture
 * height is derived once from the screen width and applied only when a picture URL is present.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.binding2.PublishDetailBinding
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.PublishDetailAcViewModel
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch

class PublishDetailAc : BaseActivity() {

    companion object LAUNCHER {
        /**
         * Key shared by launch, which writes the id, and initData, which reads it back.
         */
        private const val MESSAGE_ID = "publishId"

        fun launch(context: Context, publishId: String) {
            val intent = Intent(context, PublishDetailAc::class.java)
            intent.putExtra(MESSAGE_ID, publishId)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the first access inflates the layout and installs it as the content view.
     */
    val binding by lazy(BindingInflater())
    val viewModel by lazy { createViewModel() }
    /**
     * Image height in pixels, computed in initData and applied when a picture URL arrives.
     */
    var pictureHeight = 0f
        private set

    // Inflates the view binding reflectively and makes its root the content view.
    private inner class BindingInflater : () -> PublishDetailBinding {
        override fun invoke(): PublishDetailBinding {
            return (PublishDetailBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
                .invoke(null, layoutInflater) as PublishDetailBinding)
                .also { setContentView(it.root) }
        }
    }

    override fun initData() {
        // Screen width minus two 30-unit margins, scaled by 180:315. Example: if 30.toPixels() is
        // 90 and the ratio is 540/945, a 1080-pixel screen gives (1080 - 180) * 0.571 ≈ 514.
        pictureHeight =
            ((resources.displayMetrics.widthPixels - 30.toPixels() * 2f) * (180.toPixels() * 1f / 315.toPixels()))
        // Reads the id written by launch, using an empty string as the fallback when the key is
        // absent.
        viewModel.messageId = intent.extras?.getString(MESSAGE_ID, "")!!
        viewModel.loadPublishDetail()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.main_page_property_detail_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            handleBackClick(it)
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect {
                // A failed result only shows the message, and the views keep whatever they already
                // held.
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    if (null != it.data) {
                        binding.tvTitleName.text = it.data?.titleName.toString()
                        binding.tvDate.text = it.data?.publishDate.toString()
                        binding.tvContent.text = it.data?.text.toString()
                        // With no URL, the image view's size and content are left untouched. With
                        // one, the view is sized to full width by pictureHeight and loaded with a
                        // corner radius of 5.
                        if (null != it.data?.pictureUrl && it.data?.pictureUrl!!.isNotEmpty()) {
                            val layoutParams = binding.ivDetail.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = pictureHeight.toInt()
                            ImageLoader.loadRounded(
                                this@PublishDetailAc,
                                binding.ivDetail,
                                it.data?.pictureUrl,
                                5
                            )
                        }
                    }
                }
            }
        }
    }

    private fun handleBackClick(it: ImageView) {
        finish()
    }

    private fun createViewModel(): PublishDetailAcViewModel =
        ViewModelProvider(this).get(PublishDetailAcViewModel::class.java)
}
