/*
 * Shows a full-width list of picture source options and reports the tapped row's position to an
 * optional listener. The init block fills items first and only then calls initView, which binds
 * the adapter to that list. When no labels are given, items gets three defaults: photo, camera and
 * cancel. The last row gets a lighter text color, and with the defaults that row is the cancel
 * entry.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopPictureSelectTypeBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.customer.R

class PictureTypePopup(
    private val context: Context,
    private val listener: OnPictureTypeSelectedListener?,
    items: List<String>
) :
    PopupWindow() {
    /**
     * Callers can read it to map a reported position back to its label, but only this class can
     * change it.
     */
    var items = mutableListOf<String>()
        private set

    init {
        // An empty list falls back to the defaults. A non-empty one is copied as given, and its
        // last entry gets the lighter cancel styling.
        if (items.isEmpty()) {
            this.items.add(context.getString(R.string.picture_select_photo))
            this.items.add(context.getString(R.string.picture_select_camera))
            this.items.add(context.getString(R.string.common_text_cancel))
        } else {
            this.items.addAll(items)
        }
        initView()
    }


    interface OnPictureTypeSelectedListener {
        fun onItemClick(position: Int)
    }


    private fun initView() {
        val contentView = View.inflate(context, R.layout.pop_picture_select_type, null)
        val binding = PopPictureSelectTypeBinding.bind(contentView)

        binding.recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_picture_select_type, items
            ) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    if (holder.absoluteAdapterPosition == items.size - 1) {
                        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_B7B7B7))
                    } else {
                        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_222222))
                    }
                    holder.itemView.clickWithTrigger {
                        // With a null listener taps do nothing, and the popup never dismisses
                        // itself on a tap.
                        listener?.onItemClick(holder.absoluteAdapterPosition)
                    }
                }
            }


        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        contentView.let {
            setContentView(it)
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


}
