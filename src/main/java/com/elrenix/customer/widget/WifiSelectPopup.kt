/*
 * Shows the Wi-Fi scan results held in HomeDataCache as a full-width list and passes the tapped
 * BindScanResult to the listener. The adapter is built once on the cached bindScanResults list,
 * and refreshAdapter redraws the rows after that list changes. A row whose SSID equals the
 * localized cancel text acts as the cancel entry. It is drawn lighter and has no divider. Tapping
 * it dismisses the popup instead of reaching the listener.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.binding2.WifiSelectBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager

class WifiSelectPopup(
    private val context: Context,
    private val listener: OnWifiSelectedListener
) :
    PopupWindow() {

    /**
     * Kept as a field so refreshAdapter can reach it, and null only until initView runs in the
     * constructor.
     */
    private var adapter: BaseQuickAdapter<BindScanResult, BaseViewHolder>? = null

    init {
        initView()
    }


    interface OnWifiSelectedListener {
        fun onWifiSelected(result: BindScanResult)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        val contentView = View.inflate(context, R.layout.pop_wifi_select, null)
        val bind = WifiSelectBinding.bind(contentView)
        // No copy is made here, and the list from the cache goes straight to the adapter.
        val results = HomeDataCache.instance.bindScanResults
        adapter = object : BaseQuickAdapter<BindScanResult, BaseViewHolder>(
            R.layout.item_pop_wifi_select,
            results
        ) {
            override fun convert(holder: BaseViewHolder, item: BindScanResult) {
                holder.setText(R.id.tv_name, item.SSID)
                // Every row shows the same device_open image in iv_select, whatever the network.
                CommonUtils.loadResImage(holder.getView<SimpleDraweeView>(R.id.iv_select), R.mipmap.device_open)

                if (item.SSID == context.getString(R.string.common_text_cancel)) {
                    holder.setTextColor(
                        R.id.tv_name, ContextCompat.getColor(context, R.color.c_B7B7B7)
                    )
                        .setGone(R.id.line, true)
                } else {
                    holder.setTextColor(
                        R.id.tv_name, ContextCompat.getColor(context, R.color.c_222222)
                    )
                        .setGone(R.id.line, false)
                }

                holder.itemView.clickWithTrigger {
                    if (item.SSID == context.getString(R.string.common_text_cancel)) {
                        dismiss()
                        return@clickWithTrigger
                    }
                    // Choosing a network leaves the popup open, so closing it is up to the
                    // listener.
                    listener.onWifiSelected(item)
                }
            }
        }
        bind.recyclerView.adapter = adapter
        bind.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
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
