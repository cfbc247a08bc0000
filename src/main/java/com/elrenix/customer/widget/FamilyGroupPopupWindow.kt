/*
 * Shows a small popup of action rows for one list entry and routes taps on those rows back to the
 * caller through GroupActionListener, always passing the constructor's mPosition. initView picks
 * one of the prepared row lists from type_select, type and the time span of
 * HomeDataCache.instance.sceneCurrent, then binds it to a BaseQuickAdapter. The adapter repeats
 * the same tests for every row, so the click mapping follows the same scene state. For launchEvent
 * with deviceKey, sceneCurrent is read with !!, so it must be non-null before construction or a
 * NullPointerException is thrown.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.PopFamilySelectBinding
import app.home.keys.EventTypes
import app.home.keys.ReportKeys

/**
 * 条目操作弹窗   附加生效条件     清除生效条件     延时执行     重命名     删除
 */
class FamilyGroupPopupWindow(
    private val context: Context,
    private val mPosition: Int,
    private val type_select: String,
    private val type: String,
    private val listener: GroupActionListener,
) : PopupWindow() {

    private var deleteOnlyItems: MutableList<String> = mutableListOf(
        "删除")
    /**
     * Each of these two-row lists pairs a leading action with the localized delete text, so row 1
     * always shows the delete label.
     */
    private var conditionItems: MutableList<String> = mutableListOf()
    private var clearItems: MutableList<String> = mutableListOf()
    private var delayItems: MutableList<String> = mutableListOf()
    private var renameItems: MutableList<String> = mutableListOf()
    /**
     * Holds whichever list initView selects, by reference, and is the data handed to the adapter.
     */
    private var currentItems: MutableList<String> = mutableListOf()

    /**
     * The lists are filled before initView runs, so the list it selects already has its rows when
     * the adapter is built.
     */
    init {
        conditionItems.apply {
            add("附加生效条件")
            add(context.getString(R.string.common_text_delete))
        }
        clearItems.apply {
            add("清除生效条件")
            add(context.getString(R.string.common_text_delete))
        }
        delayItems.apply {
            add("延时执行")
            add(context.getString(R.string.common_text_delete))
        }
        renameItems.apply {
            add(context.getString(R.string.bottom_tab_rename))
            add(context.getString(R.string.common_text_delete))
        }
        initView()
    }

    private fun initView() {
        val view: View = View.inflate(context, R.layout.pop_family_group, null)
        val binding = PopFamilySelectBinding.bind(view)
        //关联执行
        if (type_select == EventTypes.launchEvent) {
            // If the time span exists and from.hour is, for example, "8", the result is
            // clearItems; a null or empty hour or a null timeSpan gives conditionItems.
            currentItems = if (type == ReportKeys.deviceKey) {
                //设备控制
                if (HomeDataCache.instance.sceneCurrent!!.timeSpan != null) {
                    //时间条件是否有效
                    if (HomeDataCache.instance.sceneCurrent!!.timeSpan.from.hour.isNullOrEmpty()) {
                        //未设置条件
                        conditionItems
                    } else {
                        //已经设置了条件
                        clearItems
                    }
                } else {
                    //未设置条件
                    conditionItems
                }
            } else {
                deleteOnlyItems
            }
        } else {
            // actionEvent gets the delay rows; any other type_select value falls to the rename
            // rows.
            currentItems = if (type_select == EventTypes.actionEvent) {
                delayItems
            } else {
                renameItems
            }
        }

        binding.recyclerView.apply {
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_rv_family_group_item,
                    currentItems) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.getView<TextView>(R.id.tv_group_name).text = item
                    // Stays the default icon unless the row belongs to the launchEvent / deviceKey
                    // case below.
                    var selectHov = R.mipmap.tab_mine_def
                    //关联执行
                    if (type_select == EventTypes.launchEvent) {
                        if (type == ReportKeys.deviceKey) {
                            //设备控制
                            if (HomeDataCache.instance.sceneCurrent!!.timeSpan != null
                                && !HomeDataCache.instance.sceneCurrent!!.timeSpan.from.hour.isNullOrEmpty()) {
                                // adapterPosition is read when the tap happens, so it reflects the
                                // row's current index: row 0 calls onClear and the delete row
                                // calls onConditionSelected.
                                holder.itemView.setOnClickListener { view ->
                                    if (holder.adapterPosition == 0) {
                                        listener.onClear(mPosition)
                                    } else {
                                        listener.onConditionSelected(mPosition, type_select)
                                    }
                                }
                            } else {
                                // Row 0 here calls onRename; the delete row calls
                                // onConditionSelected.
                                holder.itemView.setOnClickListener {
                                    if (holder.adapterPosition == 0) {
                                        listener.onRename(mPosition)
                                    } else {
                                        listener.onConditionSelected(mPosition, type_select)
                                    }
                                }
                            }
                            selectHov = R.mipmap.tab_home_hov
                        } else {
                            // The single delete row of deleteOnlyItems calls onConditionSelected
                            // with type_select.
                            holder.itemView.setOnClickListener {
                                listener.onConditionSelected(mPosition, type_select)
                            }
                        }
                    } else {
                        //执行动作
                        if (type_select == EventTypes.actionEvent) {
                            // Row 0 calls onDelay and the delete row calls onConditionSelected.
                            holder.itemView.setOnClickListener { view ->
                                if (holder.adapterPosition == 0) {
                                    listener.onDelay(mPosition)
                                } else {
                                    listener.onConditionSelected(mPosition, type_select)
                                }
                            }
                        } else {
                            // Reached for every type_select other than launchEvent and
                            // actionEvent; row 0 calls onClear and row 1 calls
                            // onConditionSelected.
                            holder.itemView.setOnClickListener { view ->
                                if (holder.adapterPosition == 0) {
                                    listener.onClear(mPosition)
                                } else {
                                    listener.onConditionSelected(mPosition, type_select)
                                }
                            }
                        }
                    }
                    // The chosen mipmap resource is loaded into the row icon on every bind.
                    Glide.with(context).load(selectHov).into(holder.getView<ImageView>(R.id.iv_icon))
                }
            }
            layoutManager = LinearLayoutManager(context)
            LinearLayoutManager(context).setAutoMeasureEnabled(true)
        }
        // The popup sizes itself to the inflated content, takes focus, and has a background
        // drawable set so that touches outside the window can dismiss it.
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    /**
     * Every callback receives the mPosition given to the constructor; onConditionSelected also
     * receives type_select.
     */
    interface GroupActionListener {
        fun onDelete(position: Int)
        fun onRename(position: Int)
        fun onClear(position: Int)
        fun onDelay(position: Int)
        fun onConditionSelected(position: Int, conditionType: String)
    }
}
