/*
 * Shows a help center with two lists of help items, a two-column grid and a one-column list,
 * loaded through HelpFeedbackAcViewModel, along with links to view past feedback and to submit new
 * feedback. initData shows a loading indicator and asks the view model for both lists. The
 * collectors set up in initListener react to each result by showing the failure message or by
 * rebuilding the matching list from the view model's stored list. Each section starts hidden and
 * is shown only when its list is non-empty. Tapping an item opens its url, titled with its name,
 * through PrivatePolicyAc.
 */
package com.elrenix.customer.ui.feedback.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.commonmodule.bean.HelpItemBean
import com.elrenix.customer.R
import app.binding2.ActivityHelpFeedbackBinding
import com.elrenix.customer.ui.feedback.activity.model.HelpFeedbackAcViewModel
import com.elrenix.customer.ui.login.policy.PrivatePolicyAc
import app.home.keys.ResponseCodes
import decoration.GridSpacingItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch
import app.ui.DividerDecoration

class HelpFeedbackAc : BaseActivity() {

    // Inflated reflectively and set as the content view on first access
    private val binding by lazy {
        // The generated static inflate(LayoutInflater) is called by reflection, and the first
        // access to binding also sets the content view, so every view access below goes through
        // this step.
        val inflated = ActivityHelpFeedbackBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityHelpFeedbackBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * ViewModelProvider scoped to this activity hands back the same view model instance across
     * configuration changes, so loaded lists survive recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(HelpFeedbackAcViewModel::class.java)
    }

    /**
     * Both adapters stay null until the first successful result for their list; null is how the
     * refresh methods tell first setup from a later update.
     */
    private var hotAdapter: BaseQuickAdapter<HelpItemBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>? =
        null
    private var questionAdapter: BaseQuickAdapter<HelpItemBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>? =
        null


    override fun initData() {
        showLoading()

        trackEvent(
            getString(
                R.string.event_name_Feedback,
            ),
            getString(R.string.hf), "",
        )

        // Results do not return here; they arrive on hotFlow and questionFlow, which are collected
        // in initListener.
        viewModel.loadHotList(1)
        viewModel.loadQuestionList(2)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.person_help_center)
        // Chinese locales get a text link to my feedback, and other locales get an image; the one
        // not used is hidden, and both trigger the same action below.
        if (LocaleUtils.isChinese()) {
            binding.titleBar.tvRight.text = getString(R.string.my_feedback)
            binding.titleBar.ivRight.visibility = View.GONE
            binding.titleBar.tvRight.visibility = View.VISIBLE
        } else {
            binding.titleBar.ivRight.setImageResource(R.mipmap.icon_my_feekback_en)
            binding.titleBar.tvRight.visibility = View.GONE
            binding.titleBar.ivRight.visibility = View.VISIBLE
        }

        // Both sections stay hidden until a successful load reports items.
        setHotVisible(false)
        setQuestionVisible(false)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }

        binding.titleBar.tvRight.clickWithTrigger {
            trackEvent(
                getString(
                    R.string.event_name_Feedback,
                ),
                getString(R.string.hf_click_myfb), "",
            )
            MyFeedbackAc.start(this)
        }

        binding.titleBar.ivRight.clickWithTrigger {
            trackEvent(
                getString(
                    R.string.event_name_Feedback,
                ),
                getString(R.string.hf_click_myfb), "",
            )
            MyFeedbackAc.start(this)
        }

        binding.tvNext.clickWithTrigger {
            trackEvent(
                getString(
                    R.string.event_name_Feedback,
                ),
                getString(R.string.hf_click_feedback), "",
            )
            AddFeedbackAc.start(this)
        }

        lifecycleScope.launch {
            viewModel.hotFlow.collect {
                // The loading indicator is dismissed on every emission of either flow, so it
                // clears as soon as the first of the two lists responds.
                dismissLoading()
                // Any code other than code200 counts as a failure; the list and its visibility are
                // then left unchanged.
                if (it.code != ResponseCodes.Accessor.code200) {
                    showFailTip(it.message)
                } else {
                    refreshHotList()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.questionFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.Accessor.code200) {
                    showFailTip(it.message)
                } else {
                    refreshQuestionList()
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, since everything it shows is fetched by the view
         * model.
         */
        fun start(context: Context) {
            val starter = Intent(context, HelpFeedbackAc::class.java)
            context.startActivity(starter)
        }
    }

    //刷新热门问题
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshHotList() {
        // The adapter keeps the list object passed to it at construction, and later refreshes only
        // call notifyDataSetChanged, so an update only appears if it is made to that same object.
        val moseRef = viewModel.hotList

        setHotVisible(moseRef.isNotEmpty())

        hotAdapter?.apply {
            notifyDataSetChanged()
        } ?: run {
            // This branch runs only once, so the adapter, the layout manager and the spacing
            // decoration are attached a single time and decorations do not pile up on repeated
            // refreshes.
            hotAdapter = object : BaseQuickAdapter<HelpItemBean, BaseViewHolder>(
                R.layout.item_feedback_hot,
                moseRef
            ) {
                override fun convert(holder: BaseViewHolder, item: HelpItemBean) {
                    holder.setText(R.id.tv_title, item.name)

                    // The click handler is set again in every convert call, so a recycled row
                    // always opens the item it currently shows.
                    holder.itemView.clickWithTrigger {
                        trackEvent(
                            getString(
                                R.string.event_name_Feedback,
                            ),
                            getString(R.string.hf_click_hotcls), "",
                        )

                        PrivatePolicyAc.open(
                            activity = this@HelpFeedbackAc,
                            url = item.url,
                            title = item.name
                        )
                    }
                }
            }

            binding.hotRecyclerView.adapter = hotAdapter
            // The span count of 2 matches the 2 passed to GridSpacingItemDecoration below, and the
            // spacing is 10 converted with toPixels.
            binding.hotRecyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.hotRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    10.toPixels,
                    true
                )
            )
        }
    }

    //刷新常见问题
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshQuestionList() {
        // Works like refreshHotList, but uses a vertical list with a divider and logs
        // hf_click_hotqs instead of hf_click_hotcls.
        val moseRef = viewModel.questionList

        setQuestionVisible(moseRef.isNotEmpty())

        questionAdapter?.apply {
            notifyDataSetChanged()
        } ?: run {
            // Created on the first successful result only, and later results just notify this
            // adapter.
            questionAdapter = object : BaseQuickAdapter<HelpItemBean, BaseViewHolder>(
                R.layout.item_feedback_question,
                moseRef
            ) {
                override fun convert(holder: BaseViewHolder, item: HelpItemBean) {
                    holder.setText(R.id.tv_title, item.name)

                    holder.itemView.clickWithTrigger {
                        trackEvent(
                            getString(
                                R.string.event_name_Feedback,
                            ),
                            getString(R.string.hf_click_hotqs), "",
                        )

                        PrivatePolicyAc.open(
                            activity = this@HelpFeedbackAc,
                            url = item.url,
                            title = item.name
                        )
                    }
                }
            }

            binding.questionRecyclerView.adapter = questionAdapter
            binding.questionRecyclerView.layoutManager = LinearLayoutManager(this)
            binding.questionRecyclerView.addItemDecoration(
                DividerDecoration(
                    this
                )
            )
        }
    }

    //热门问题是否显示
    private fun setHotVisible(isShow: Boolean) {
        // The title and its list are toggled together, so no header ever shows without its list.
        binding.hotTitle.isVisible = isShow
        binding.hotRecyclerView.isVisible = isShow
    }

    //常见问题是否显示
    private fun setQuestionVisible(isShow: Boolean) {
        // Works the same way for the common-questions title and list.
        binding.questionTitle.isVisible = isShow
        binding.questionRecyclerView.isVisible = isShow
    }
}
