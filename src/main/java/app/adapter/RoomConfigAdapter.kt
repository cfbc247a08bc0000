/*
 * Lists rooms, each with a selectable check image. Tapping a row flips that room's isSelected on
 * its bean and then redraws every row, so any number of rooms can be selected at once.
 */
package app.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.customer.R

class RoomConfigAdapter(mList: MutableList<RoomConfigBean>) :
    BaseQuickAdapter<RoomConfigBean, BaseViewHolder>(R.layout.room_config_rlv_item_layout, mList) {

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: RoomConfigBean) {
        val roomName = holder.getView<TextView>(R.id.room_text)
        val localIvSelect = holder.getView<ImageView>(R.id.iv_select)
        roomName.text = item.roomName
        localIvSelect.isSelected = item.isSelected

        holder.itemView.setOnClickListener {
            localIvSelect.isSelected = !localIvSelect.isSelected
            item.isSelected = localIvSelect.isSelected
            // A full refresh rebinds each row from its bean; the bean is updated first so the
            // rebind shows the new state.
            notifyDataSetChanged()
        }
    }

}
