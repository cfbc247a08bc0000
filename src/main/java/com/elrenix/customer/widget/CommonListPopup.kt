/*
 * Presents a list of strings as a bottom sheet and reports which row was tapped. The constructor
 * inflates the layout, sets up the window and fills a RecyclerView from the caller's list.
 * showAtBottom dims the activity window to half alpha before showing, and the dismiss listener
 * restores full alpha however the popup closes. A row whose text equals the cancel string closes
 * the popup, while every other row only reports its position and leaves the popup open.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.binding2.CommonListPopupWindowBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.BaseApp
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper

class CommonListPopup(val pActivity: Activity, val pList: MutableList<String>, val pOnItemClickListener: OnPositionClickListener): PopupWindow() {

    interface OnPositionClickListener {
        fun onPositionClick(position: Int)
    }

    /**
     * Assigned in initView during init, so it is set before any other member can read it.
     */
    lateinit var mBinding: CommonListPopupWindowBinding

    init {
        initView()
    }

    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1.0f, pActivity)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onItemClick(holder: BaseViewHolder, view: View) {
        // The position is read at click time, and a cancel row in the list still counts toward it.
        // For the list [A, B, Cancel], tapping B reports 1.
        pOnItemClickListener.onPositionClick(holder.absoluteAdapterPosition)
    }

    fun initView() {
        val contentView = View.inflate(pActivity, R.layout.common_list_popup_window, null)
        mBinding = CommonListPopupWindowBinding.bind(contentView)
        this.setContentView(contentView)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.animationStyle = R.style.pop_anim
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())

        this.setOnDismissListener {
            restoreWindowAlpha()
        }

        initRecyclerView()
    }

    fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(pActivity)
        mBinding.recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_list_item_layout, pList){
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.item_text).text = item

                // The cancel row is recognised only by its text, so an ordinary entry with the
                // same wording would also just dismiss. Both branches use the same text size and
                // differ only in color and click action.
                if (item == BaseApp.instance.getString(R.string.common_text_cancel)) {
                    holder.getView<TextView>(R.id.item_text).textSize = 15f
                    holder.setTextColor(R.id.item_text, ContextCompat.getColor(pActivity, R.color.c_B7B7B7))
                    holder.itemView.clickWithTrigger {
                        onCancelClick(it)
                    }
                } else {
                    holder.getView<TextView>(R.id.item_text).textSize = 15f
                    holder.setTextColor(R.id.item_text, ContextCompat.getColor(pActivity, R.color.c_313338))
                    holder.itemView.clickWithTrigger {
                        onItemClick(holder, it)
                    }
                }
            }
        }
    }

    /**
     * This dim pairs with the restore in the dismiss listener, so showing the popup through
     * another call skips the dim.
     */
    fun showAtBottom(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        this.showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
}
