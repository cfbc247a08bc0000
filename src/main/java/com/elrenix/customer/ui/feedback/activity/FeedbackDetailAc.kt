/*
 * Shows one feedback record taken from the feedback held in HomeDataCache, not from intent extras.
 * initData logs a tracking event chosen by the record's status, initView sets the title, and
 * initListener fills the text fields and then calls setupImageList. setupImageList builds a
 * horizontal thumbnail list, and tapping a thumbnail opens a fullscreen ImagePreview. The cached
 * record must be set before the screen starts.
 */
package com.elrenix.customer.ui.feedback.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.FeedbackDetailBinding as ActivityFeedbackDetailBinding
import app.view.clickWithTrigger
import fragment.ImagePreview

class FeedbackDetailAc : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so whichever lifecycle method
     * touches binding first attaches the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityFeedbackDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    var imageAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun setupImageList() {
        // The list shows only when images is non-null and non-empty; a null feedback or null
        // images hides it.
        if (!HomeDataCache.getInstance().feedback?.images.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
        }

        // A repeat call keeps the existing adapter and only rebinds its rows, so the layout
        // manager and click handlers are set up once.
        if (imageAdapter != null) {
            imageAdapter?.notifyDataSetChanged()
            return
        }
        imageAdapter =
            object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_attached, HomeDataCache.getInstance().feedback?.images?.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // The shared item layout has a delete icon, which is hidden in this list.
                    holder.getView<ImageView>(R.id.delete).visibility = View.GONE
                    ImageLoader.loadRounded(this@FeedbackDetailAc, holder.getView(R.id.picture), item, 10)
                    holder.getView<ImageView>(R.id.picture).clickWithTrigger {
                        // The preview reads the image list from the cache at tap time and opens at
                        // the tapped row; the non-null assertion and cast throw if images is null
                        // or not an ArrayList.
                        ImagePreview.instance
                            .setImages(HomeDataCache.getInstance().feedback?.images!! as ArrayList<String>)
                            .setPosition(holder.absoluteAdapterPosition)
                            .setRecyclerView(binding.recyclerView)
                            .setImageLoader(object : ImagePreview.Loader {
                                override fun load(iv: ImageView, url: String) {
                                    ImageLoader.loadUrl(iv.context, iv, url)
                                }
                            })
                            // Go fullscreen while the preview is shown
                            .onOpen { window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN) }
                            .onClose { window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) }
                            .start(this@FeedbackDetailAc)
                    }
                }
            }
        binding.recyclerView.adapter = imageAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initData() {

        // Status 0 logs the unslvrec event; any other status, including a null feedback, logs
        // slvrec.
        if (HomeDataCache.getInstance().feedback?.status == 0) {
            trackEvent(getString(R.string.event_name_Feedback), getString(R.string.unslvrec), "")
        } else {
            trackEvent(getString(R.string.event_name_Feedback), getString(R.string.slvrec), "")
        }
    }

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.feedback_record)
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.tvName.text = HomeDataCache.getInstance().feedback?.feedbackType
        // The status label is visible only for status 0, matching the split in initData.
        binding.tvStatus.visibility = if (HomeDataCache.getInstance().feedback?.status == 0) View.VISIBLE else View.GONE
        binding.tvContent.text = HomeDataCache.getInstance().feedback?.feedbackContent
        binding.tvTime.text = HomeDataCache.getInstance().feedback?.openTime
        setupImageList()
    }

    companion object {
        /**
         * No extras are passed, because the screen reads everything from HomeDataCache.
         */
        fun start(context: Context) {
            val intent = Intent(context, FeedbackDetailAc::class.java)
            context.startActivity(intent)
        }
    }
}
