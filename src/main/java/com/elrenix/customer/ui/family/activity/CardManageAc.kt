/*
 * Screen for choosing which home cards are shown, their order and their selected child options.
 * The view model loads the data and reports through handleFlow; a true value makes StatusCollector
 * build the list. The list adapter, the drag callback and the confirm handler all work on
 * HomeDataCache.instance.cardItems. The title's right button switches cardIndex between 3 (cards
 * expanded, no drag) and 4 (cards collapsed, drag on). Confirm copies status, position and
 * selected child indexes into HomeDataCache.instance.cardList and calls updateCard, whose result
 * SaveResultCollector shows.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CardEnumItemBean
import com.elrenix.commonmodule.bean.CardItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.CardManageViewModel
import com.elrenix.customer.widget.ItemDragCallback
import app.binding2.CardManageBinding
import app.home.keys.HomeCardKeys
import kotlinx.coroutines.launch
import app.view.clickWithTrigger
import java.util.Collections

/**
 * 管理卡片
 */
class CardManageAc : BaseActivity() {
    /**
     * BindingInflater implements the initializer function type, so the first read of binding
     * inflates the layout and sets it as the content view.
     */
    private val bindingLazy: Lazy<ViewBinding> = lazy(BindingInflater(this))
    val binding: CardManageBinding
        get() = bindingLazy.value as CardManageBinding
    val viewModel: CardManageViewModel by lazy {
        ViewModelProvider(this)[CardManageViewModel::class.java]
    }
    private var adapter: BaseQuickAdapter<CardItemBean, BaseViewHolder>? = null
    /**
     * Drag moves swap the two entries in the cached card list and tell the adapter, so the order
     * that confirm reads matches the screen; dragEnabled is switched on only in sort mode.
     */
    private val itemTouchCallback = ItemDragCallback(object : ItemDragCallback.OnItemMoveListener {
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            Collections.swap(
                HomeDataCache.instance.cardItems,
                fromPosition,
                toPosition
            )
            adapter?.notifyItemMoved(fromPosition, toPosition)
        }
    })

    override fun initData() {
        viewModel.handleData()
    }

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.card_manage_title)
        // 3 is the normal mode; the sort button toggles it with 4, and row binding reads it to
        // pick which icons to show.
        viewModel.cardIndex = 3
        binding.title.tvRight.visibility = View.VISIBLE
        binding.title.tvRight.text = getString(R.string.common_sort_text)
        binding.title.tvRight.setTextColor(ContextCompat.getColor(this, R.color.c_ff851b))

    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger {
            finish()
        }
        //排序
        binding.title.tvRight.setOnClickListener {
            // Entering sort mode collapses every card and enables dragging; leaving it expands
            // every card and disables dragging; setupAdapter then rebinds all rows so the icons
            // swap.
            when (viewModel.cardIndex) {
                3 -> {
                    viewModel.cardIndex = 4
                    binding.title.tvRight.text = getString(R.string.common_text_cancel)
                    val listBean = HomeDataCache.instance.cardItems
                    for (e in listBean) {
                        e.isExpand = false
                    }
                    itemTouchCallback.dragEnabled = true
                    setupAdapter()
                }

                4 -> {
                    viewModel.cardIndex = 3
                    binding.title.tvRight.text = getString(R.string.common_sort_text)
                    val listBean = HomeDataCache.instance.cardItems
                    for (e in listBean) {
                        e.isExpand = true
                    }
                    itemTouchCallback.dragEnabled = false
                    setupAdapter()
                }
            }
        }
        //提交
        binding.btnConfirm.clickWithTrigger {
            // Nothing is submitted before the adapter exists.
            val data = adapter?.data ?: return@clickWithTrigger
            var cardStatus: String
            // index is the card's current position on screen, after any drags, and is stored as
            // its order.
            data.forEachIndexed { index, bean ->
                cardStatus = ""
                // Selected child indexes are joined with commas in list order, e.g. children with
                // index 2 and 5 selected give "2,5"; with none selected nothing is added.
                bean.cardEnum.forEachIndexed { i, item ->
                    if (item.isSelected) {
                        if (cardStatus.isNotEmpty()) {
                            cardStatus += ","
                        }
                        cardStatus += item.index
                    }
                }
                val listBean =
                    HomeDataCache.instance.cardList
                // Each type writes onto its own card in cardList; a type matching none of the five
                // keys is left out of the update.
                when (bean.type) {
                    HomeCardKeys.cardEnv -> {
                        listBean!!.envCard.status = bean.status
                        listBean.envCard.index = index
                        listBean.envCard.childrenStatus = cardStatus
                    }

                    HomeCardKeys.cardLight -> {
                        listBean!!.lightCard.status = bean.status
                        listBean.lightCard.index = index
                        listBean.lightCard.childrenStatus = cardStatus

                    }

                    HomeCardKeys.cardHealth -> {
                        listBean!!.healthCard.status = bean.status
                        listBean.healthCard.index = index
                        listBean.healthCard.childrenStatus = cardStatus

                    }

                    HomeCardKeys.cardSafe -> {
                        listBean!!.safeCard.status = bean.status
                        listBean.safeCard.index = index
                        listBean.safeCard.childrenStatus = cardStatus

                    }

                    HomeCardKeys.cardUsage -> {
                        listBean!!.usageCard.status = bean.status
                        listBean.usageCard.index = index
                        listBean.usageCard.childrenStatus = cardStatus

                    }
                }
            }
            // The outcome arrives on updateResultFlow, collected below by SaveResultCollector.
            viewModel.updateCard()
        }

        // Both flows are collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.handleFlow.collect(StatusCollector(this@CardManageAc))
        }
        lifecycleScope.launch {
            viewModel.updateResultFlow.collect(SaveResultCollector(this@CardManageAc))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupAdapter() {
        adapter?.notifyDataSetChanged() ?: run {
            // A newly built adapter always starts with dragging off.
            itemTouchCallback.dragEnabled = false
            val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            adapter = object :
                BaseQuickAdapter<CardItemBean, BaseViewHolder>(
                    R.layout.item_card_manage_group,
                    HomeDataCache.instance.cardItems
                ) {
                override fun convert(holder: BaseViewHolder, item: CardItemBean) {
                    holder.setText(R.id.tv_name, item.name)
                    // Sort mode shows the drag handle and hides the expand arrow; mode 3 does the
                    // reverse.
                    when (viewModel.cardIndex) {
                        3 -> {
                            holder.setGone(R.id.iv_sort, true)
                            holder.setGone(R.id.iv_state, false)
                        }

                        4 -> {
                            holder.setGone(R.id.iv_sort, false)
                            holder.setGone(R.id.iv_state, true)
                        }

                    }

                    val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                    // status 1 marks the card as selected; the icon mirrors it, and a click on the
                    // icon writes 1 or 0 back.
                    ivSelect.isSelected = item.status == 1
                    val ivState = holder.getView<ImageView>(R.id.iv_state)
                    // Children show only when the card is expanded and has any; each bind gives
                    // the child list a new CardEnumAdapter over the same beans, so selections
                    // persist.
                    if (item.isExpand && CollectionUtils.isNotEmpty(item.cardEnum)) {
                        //展开
                        ivState.setImageResource(R.drawable.icon_mine_show_arrow)
                        holder.getView<RecyclerView>(R.id.item_rlv).visibility = View.VISIBLE
                        setupChildList(
                            item.cardEnum,
                            holder.getView<RecyclerView>(R.id.item_rlv)
                        )
                    } else {
                        ivState.setImageResource(R.drawable.icon_mine_hide_arrow)
                        holder.getView<RecyclerView>(R.id.item_rlv).visibility = View.GONE
                    }
                    ivSelect.setOnClickListener {
                        ivSelect.isSelected = !ivSelect.isSelected
                        item.status = if (ivSelect.isSelected) 1 else 0
                    }
                    // Cards without children can't expand and show a tip instead; otherwise only
                    // this row is rebound.
                    holder.itemView.setOnClickListener {
                        if (CollectionUtils.isEmpty(item.cardEnum)) {
                            showFailTip(getString(R.string.null_data_tip))
                        } else {
                            item.isExpand = !item.isExpand
                            notifyItemChanged(holder.absoluteAdapterPosition)
                        }
                    }

                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }

    }

    /**
     * CardEnumAdapter writes selections straight into the given beans.
     */
    fun setupChildList(items: MutableList<CardEnumItemBean>, itemRlv: RecyclerView) {
        itemRlv.adapter = CardEnumAdapter(items)
        // Change animations on the child list run with zero duration.
        itemRlv.itemAnimator?.changeDuration = 0
        itemRlv.layoutManager = LinearLayoutManager(this)
    }

    companion object {
        /**
         * Starts this screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CardManageAc::class.java))
        }
    }

}
