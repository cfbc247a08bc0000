/*
 * Shows a list of attached image links, capped at three, and adds an extra add tile at the end
 * while fewer than three exist. getItemCount and onBindViewHolder apply the same items.size < 3
 * test, so the last position is the add tile only in that case. Taps are passed to
 * OnItemClickListener: the add tile reports onAddClick, and a picture's delete icon reports
 * onPictureClick with that row's position.
 */
package app.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.clickWithTrigger
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.customer.R

class AttachedImageAdapter(private val activity: Activity, var items: List<String>, var listener: OnItemClickListener) :
    RecyclerView.Adapter<AttachedImageAdapter.AttachedViewHolder>() {

    override fun onBindViewHolder(holder: AttachedViewHolder, position: Int) {
        // With two links itemCount is 3, so position 2 shows the add icon and positions 0 and 1
        // load items[0] and items[1]; with three links every position is a picture.
        if (items.size < 3 && position == itemCount - 1) {
            // 添加展示
            holder.delete.visibility = View.GONE
            ImageLoader.loadResource(activity, holder.picture, R.mipmap.icon_feedback_add)
        } else {
            holder.delete.visibility = View.VISIBLE
            // 图片链接展示
            ImageLoader.loadRounded(activity, holder.picture, items[position], 10)
        }
        // Set on every row, but onAddClicked repeats the add-tile test, so taps on picture rows do
        // nothing.
        holder.itemView.clickWithTrigger { onAddClicked(position, it) }
        holder.delete.clickWithTrigger { onPictureClicked(position, it) }
    }

    private fun onAddClicked(position: Int, it: View) {
        if (items.size < 3 && position == itemCount - 1) {
            listener.onAddClick()
        }
    }

    private fun onPictureClicked(position: Int, it: ImageView) {
        listener.onPictureClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.item_feedback_attached, parent, false)
        return AttachedViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (items.size < 3) items.size + 1 else items.size
    }

    inner class AttachedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picture: ImageView = itemView.findViewById(R.id.picture)
        val delete: ImageView = itemView.findViewById(R.id.delete)
    }

    interface OnItemClickListener {
        fun onAddClick()
        fun onPictureClick(position: Int)
    }
}
