/*
 * Popup that lists the cached icons from HomeDataCache in a three-column grid, outlines the one
 * whose id matches iconId, and passes the tapped row's adapter position to the listener.
 * Everything is built in init, so the popup is ready to show once constructed. The cancel button
 * only dismisses it.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.commonmodule.bean.IconBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.PopSceneIconSelectBinding
import decoration.GridSpacingItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels

/**
 * context must be an Activity, because setupView casts it and would throw ClassCastException
 * otherwise.
 */
class SceneIconPopup(private val context: Context, private val iconId: String, private val listener: OnIconSelectedListener) : PopupWindow() {

	init {
		setupView()
	}

	private fun setupView() {
		val contentView = View.inflate(context, R.layout.pop_scene_icon_select, null)
		val binding = PopSceneIconSelectBinding.bind(contentView)
		binding.tvCancel.clickWithTrigger { _ ->
			dismiss()
		}
		// Cell side and image side are scaled by the same factor, screen width over toPixels(375),
		// so both grow or shrink together across screens.
		val iconWidth = toPixels(51) * ((context as Activity).resources.displayMetrics.widthPixels / toPixels(375).toFloat())
		val imgWidth = toPixels(44) * (context.resources.displayMetrics.widthPixels / toPixels(375).toFloat())

		binding.recyclerView.adapter = object : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_scene_icon_select, HomeDataCache.getInstance().getIconList()) {
			override fun convert(holder: BaseViewHolder, item: IconBean) {
				val rlIcon = holder.getView<RelativeLayout>(R.id.rl_icon)
				val lp1 = rlIcon.layoutParams
				// Sizes are set on every bind because holders are reused.
				lp1.width = iconWidth.toInt()
				lp1.height = iconWidth.toInt()

				val ivIcon = holder.getView<SimpleDraweeView>(R.id.iv_icon)
				val lp2 = ivIcon.layoutParams
				lp2.width = imgWidth.toInt()
				lp2.height = imgWidth.toInt()
				CommonUtils.loadImage(ivIcon, item.url)

				// Both branches set a background, so a reused holder never keeps a previous
				// highlight.
				if (this@SceneIconPopup.iconId == item.iconId) {
					holder.setBackgroundResource(R.id.rl_icon, R.drawable.sp_bg_black_circle)
				} else {
					holder.setBackgroundColor(R.id.rl_icon, ContextCompat.getColor(context, R.color.c_ffffff))
				}
				holder.itemView.clickWithTrigger {
					// The position is read at tap time and may be -1 (RecyclerView.NO_POSITION) if
					// the row is not currently bound.
					listener.onIconSelected(holder.adapterPosition)
				}
			}
		}
		binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
		if (binding.recyclerView.itemDecorationCount == 0) {
			binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, toPixels(48), false))
		}
		// 设置弹窗的View
		this.contentView = contentView
		// 设置弹出窗体的宽
		width = ViewGroup.LayoutParams.MATCH_PARENT
		// 设置弹出窗体的高
		height = (context.resources.displayMetrics.heightPixels * 0.79433495f).toInt()
		// 设置弹出窗体动画效果
		animationStyle = R.style.pop_anim
		// Focusable with outside touch enabled, so taps outside the window close it.
		isFocusable = true
		isOutsideTouchable = true
		setBackgroundDrawable(ColorDrawable())
	}

	interface OnIconSelectedListener {
		fun onIconSelected(position: Int)
	}
}
