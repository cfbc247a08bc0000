/*
 * Renders groups of messages, each with a time header and a nested RecyclerView that holds a
 * MessageChildAdapter for that group's list, using the same type. Child button taps and notice row
 * taps are passed upward through the one ChildItemListener set by setChildListener; while none is
 * set, these clicks are dropped.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.ItemListBean
import com.elrenix.customer.R
import app.view.toPixels

class MessageGroupAdapter(var type: String?, list: MutableList<ItemListBean>) :
    BaseQuickAdapter<ItemListBean, BaseViewHolder>(R.layout.message_group_rlv_item_layout, list) {

    override fun convert(holder: BaseViewHolder, item: ItemListBean) {
        val item_time = holder.getView<TextView>(R.id.item_time)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        item_time.text = item.time

        // A new layout manager and child adapter are created on every bind; toMutableList copies
        // item.list, so the child adapter's data is separate from item.list.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = MessageChildAdapter(type, item.list.toMutableList())
        recyclerView.adapter = adapter
        when (type) {
            "intelligent" -> {
                recyclerView.setBackgroundResource(R.drawable.sp_bg_white_15dp)
            }
            "equipment" -> {
                recyclerView.setBackgroundResource(R.drawable.sp_bg_white_15dp)
            }
            "notice" -> {
                recyclerView.setBackgroundResource(R.drawable.sp_bg_white_15dp)
            }
            "inviter" -> {
                recyclerView.background = null
                // 动态添加 Item 间距
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
                }
            }
        }
        // Listeners are attached to the new child adapter on each bind, so they always refer to
        // this holder and item.
        adapter.setOnItemChildClickListener { childAdapter, view, position ->
            onChildButtonClicked(holder, childAdapter, view, position)
        }
        adapter.setOnItemClickListener { childAdapter, view, position ->
            onChildItemClicked(item, childAdapter, view, position)
        }
    }

    private var childListener: ChildItemListener? = null

    private fun onChildButtonClicked(holder: BaseViewHolder, childAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.btn_left || view.id == R.id.btn_right) {
            // Reports the trimmed button label, the group's adapter position and the child
            // position; the right button of the third child in the first group gives (label, 0,
            // 2).
            childListener?.onButtonClick((view as TextView).text.toString().trim(), holder.absoluteAdapterPosition, position)
        }
    }

    private fun onChildItemClicked(item: ItemListBean, childAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only notice rows with detailType "10" and a parseable extendField reach onAuthClick;
        // taps on every other row are ignored.
        if (type == "notice") {
            if (item.list[position].detailType.isNullOrEmpty()) {
            } else if (item.list[position].detailType == "10") {
                // Checking the listener first avoids parsing JSON that nobody would receive.
                if (childListener == null) {
                    return
                }
                var bean: AuthBean? = AuthBean()
                if (item.list[position].extendField.isNullOrEmpty()) {
                    return
                }
                val json = item.list[position].extendField
                bean = Gson().fromJson(json, AuthBean::class.java)
                if (bean == null) {
                    return
                }
                childListener?.onAuthClick(bean)
            }
        }
    }

    fun setChildListener(pOnChildItemListener: ChildItemListener) {
        childListener = pOnChildItemListener
    }

    interface ChildItemListener {
        fun onButtonClick(btnText: String, groupPosition: Int, childPosition: Int)
        fun onAuthClick(authBean: AuthBean)
    }
}
