/*
 * Lists projects in a rounded dropdown, highlights the one whose id matches projectId, and
 * switches to another project on tap. projectId is mutable state shared by convert and the click
 * handler. convert colors each row from it, and a click updates it, tells the listener, redraws
 * every row so the highlight moves, and then dismisses. Unlike the bottom sheets in this package,
 * it sizes to its content and sets no animation style.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopFamilySelectBinding
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.ProjectBeanItem
import com.elrenix.customer.R

class FamilySelectPopup(val context: Context, list: List<ProjectBeanItem>, var projectId: String,
                        val listener: OnProjectSelectedListener): PopupWindow() {

    /**
     * A copy of the given list taken at construction, so later changes to the caller's list do not
     * show here.
     */
    var items: MutableList<ProjectBeanItem> = list.toMutableList()

    interface OnProjectSelectedListener {
        fun onProjectSelected(projectId: String)
    }

    init {
        initView()
    }

    fun initView() {
        val contentView = View.inflate(context, R.layout.pop_family_select, null)
        val binding = PopFamilySelectBinding.bind(contentView)
        binding.recyclerView.adapter = object : BaseQuickAdapter<ProjectBeanItem, BaseViewHolder>(
            R.layout.pop_rv_family_select_item, items) {
            override fun convert(holder: BaseViewHolder, item: ProjectBeanItem) {

                val projectName = item.projectName
                holder.getView<TextView>(R.id.tv_family_name).text = projectName

                // For 3 items, rows 0 and 1 show item_view and row 2 hides it.
                if (holder.absoluteAdapterPosition == items.size - 1) {
                    holder.getView<View>(R.id.item_view).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.item_view).visibility = View.VISIBLE
                }

                if (projectId == item.projectId) {
                    holder.getView<TextView>(R.id.tv_family_name).setTextColor(ContextCompat.getColor(context, R.color.c_ff851b))
                } else {
                    holder.getView<TextView>(R.id.tv_family_name).setTextColor(ContextCompat.getColor(context, R.color.c_313338))
                }

                holder.itemView.clickWithTrigger {
                    // Tapping the project that is already selected does nothing: there is no
                    // callback and the popup stays open.
                    if (projectId == item.projectId) {
                        return@clickWithTrigger
                    }

                    projectId = item.projectId
                    listener.onProjectSelected(projectId)
                    // Both the old and the new selected rows change color, so the whole list is
                    // redrawn.
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Clips the list to rounded corners, using a radius of 15 passed through toPixels.
        val decoration = RoundedClipDecoration(binding.recyclerView)
        decoration.setRadius(15.toPixels)
        binding.recyclerView.addItemDecoration(decoration)
        LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
        this.setContentView(contentView)
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())
    }
}
