/*
 * Binds one message row whose look depends on type, one of intelligent, equipment, notice or
 * inviter. Each bind first hides the button bar, the auth time and the right arrow, then the
 * matching branch turns on what applies. Notice rows with detailType "10" and inviter rows parse
 * extendField as JSON with Gson, into AuthBean or InviterExtendBean, to choose the button labels,
 * colours and backgrounds. Taps on btn_left and btn_right are registered as child clicks, so the
 * owning adapter's child click listener receives them and can read the button text.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.InviterExtendBean
import com.elrenix.commonmodule.bean.ListBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import app.home.keys.SortOrder

class MessageChildAdapter(
    var type: String?,
    list: MutableList<ListBean>
) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.message_child_rlv_item_layout, list) {

    init {
        // Without this registration BaseQuickAdapter would not forward taps on these two buttons
        // to its item child click listener, which MessageGroupAdapter uses.
        addChildClickViewIds(R.id.btn_left, R.id.btn_right)
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        val img = holder.getView<ImageView>(R.id.item_Image)
        val txt_name = holder.getView<TextView>(R.id.item_name)
        val txt_time = holder.getView<TextView>(R.id.item_time)
        val content = holder.getView<TextView>(R.id.item_content)
        val btn_layout = holder.getView<LinearLayout>(R.id.btn_layout)
        val btn_left = holder.getView<TextView>(R.id.btn_left)
        val btn_right = holder.getView<TextView>(R.id.btn_right)
        val ll_item = holder.getView<LinearLayout>(R.id.ll_item)
        ImageLoader.loadUrlWithPlaceholder(context, img, item.imageUrl, R.mipmap.icon_default_msg)
        txt_name.text = item.title
        txt_time.text = CommonUtils.helper.toHourMinute(item.msgTime)
        content.text = item.content

        // Rows are recycled, so a view that showed buttons, an auth time or an arrow for an
        // earlier item would keep them; several branches below return early and depend on this
        // reset.
        btn_layout.visibility = View.GONE
        holder.setGone(R.id.item_auth_time, true)
        holder.setGone(R.id.iv_right, true)

        // Any other type, including null, gets only the common fields bound above.
        when (type) {
            "intelligent" -> {
                txt_name.textSize = 11f
                ll_item.background = null
                // Hides the separator under the last row of this list; with three rows, position 2
                // hides it and positions 0 and 1 show it.
                if (holder.absoluteAdapterPosition == data.size - 1) {
                    holder.getView<View>(R.id.item_view).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.item_view).visibility = View.VISIBLE
                }
            }

            "equipment" -> {
                // Same layout as the intelligent branch.
                txt_name.textSize = 11f
                ll_item.background = null
                if (holder.absoluteAdapterPosition == data.size - 1) {
                    holder.getView<View>(R.id.item_view).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.item_view).visibility = View.VISIBLE
                }
            }

            "notice" -> {
                // Same layout as the intelligent branch, plus the auth buttons below.
                txt_name.textSize = 11f
                ll_item.background = null
                if (holder.absoluteAdapterPosition == data.size - 1) {
                    holder.getView<View>(R.id.item_view).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.item_view).visibility = View.VISIBLE
                }
                // Notice rows without a detailType, or with any detailType other than "10", show
                // no buttons and no arrow.
                if (item.detailType.isNullOrEmpty()) {
                    btn_layout.visibility = View.GONE
                    holder.setGone(R.id.iv_right, true)
                } else if (item.detailType == "10") {
                    btn_layout.visibility = View.VISIBLE
                    var bean: AuthBean? = AuthBean()
                    if (item.extendField.isNullOrEmpty()) {
                        // Returns before any button is configured, after btn_layout has already
                        // been made visible.
                        return
                    }
                    val json = item.extendField
                    // Gson.fromJson yields null for a JSON null literal, which the next check
                    // handles.
                    bean = Gson().fromJson(json, AuthBean::class.java)
                    if (bean == null) {
                        return
                    }
                    if (bean.applyState.isNullOrEmpty()) {
                        return
                    }
                    if (bean.applyState == "0") {
                        // 待认证
                        btn_right.text = context.getString(R.string.common_text_start_author)
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_b7b7b7_12dp)
                        // Only states 0 and 1 show the right arrow; states 2 to 5 hide it.
                        holder.setGone(R.id.iv_right, false)
                    } else if (bean.applyState == "1") {
                        // 认证中
                        var str_time = ""
                        // authTime is parsed with the pattern yyyy-MM-dd HH:mm:ss; if it was 90
                        // minutes ago, timesec is about 5,400,000 ms and formatDuration receives
                        // 5400 seconds. With an empty authTime, str_time stays empty but
                        // item_auth_time is still shown.
                        if (!bean.authTime.isNullOrEmpty()) {
                            // 计算时间戳 （当前时间戳-认证的时间戳）
                            val timesec = System.currentTimeMillis() - CommonUtils.helper.parseDateToMillis(bean.authTime, "yyyy-MM-dd HH:mm:ss")
                            // 把时长（秒）转换成文本
                            str_time = "${CommonUtils.helper.formatDuration(timesec / 1000)}"
                            // Inserts the formatted duration into the mine_debugged_text format
                            // string, using the application context.
                            str_time = BaseApp.appContext().getString(R.string.mine_debugged_text, str_time)
                        }
                        // 设置时长文本
                        holder.setGone(R.id.item_auth_time, false).setText(R.id.item_auth_time, str_time)
                        btn_right.text = context.getString(R.string.common_text_stop_author)
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_b7b7b7_12dp)
                        holder.setGone(R.id.iv_right, false)
                    } else if (bean.applyState == "2") {
                        // 已拒绝
                        btn_right.text = context.getString(R.string.common_text_reject_author)
                        // States 2 to 5 share one style, grey text on a light background, and
                        // differ only in label.
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_f4f4f4_12dp)
                        holder.setGone(R.id.iv_right, true)
                    } else if (bean.applyState == "3") {
                        // 已终止
                        btn_right.text = context.getString(R.string.common_text_termination_author)
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_f4f4f4_12dp)
                        holder.setGone(R.id.iv_right, true)
                    } else if (bean.applyState == "4") {
                        // 已完成
                        btn_right.text = context.getString(R.string.common_text_end_author)
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_f4f4f4_12dp)
                        holder.setGone(R.id.iv_right, true)
                    } else if (bean.applyState == "5") {
                        // 已取消
                        btn_right.text = context.getString(R.string.common_text_cancel_author)
                        btn_right.setTextColor(ContextCompat.getColor(context, R.color.c_B7B7B7))
                        btn_right.visibility = View.VISIBLE
                        btn_right.setBackgroundResource(R.drawable.sp_bg_f4f4f4_12dp)
                        holder.setGone(R.id.iv_right, true)
                    }
                } else {
                    btn_layout.visibility = View.GONE
                    holder.setGone(R.id.iv_right, true)
                }
            }

            "inviter" -> {
                // Inviter rows use a larger title, a white rounded card and no separator.
                txt_name.textSize = 18f
                ll_item.setBackgroundResource(R.drawable.sp_bg_white_15dp)
                holder.getView<View>(R.id.item_view).visibility = View.GONE
                // 去掉反斜杠后再解析
                val inviterBean = Gson().fromJson<InviterExtendBean>(item.extendField.replace("\\", ""), InviterExtendType().type) ?: return
                if (inviterBean.status.isNullOrEmpty()) {
                    return
                }
                // The bar is shown only once a status is present.
                btn_layout.visibility = View.VISIBLE
                // The button label is what MessageGroupAdapter forwards to onButtonClick, so
                // listeners tell reject from approve by this text.
                if (inviterBean.status == SortOrder.orderTwo) { // 待确认被邀请人
                    // 不同意
                    btn_left.text = BaseApp.appContext().getString(R.string.reject)
                    btn_left.visibility = View.VISIBLE
                    btn_left.setBackgroundResource(R.drawable.sp_bg_b7b7b7_12dp)
                    // 同意
                    btn_right.text = BaseApp.appContext().getString(R.string.approve)
                    btn_right.visibility = View.VISIBLE
                    btn_right.setBackgroundResource(R.drawable.sp_bg_ff851b_12dp)
                } else if (inviterBean.status == SortOrder.orderOne) { // 已同意被邀请人
                    // Single-button states hide the left button and use only the right one.
                    btn_left.visibility = View.GONE
                    btn_right.text = BaseApp.appContext().getString(R.string.common_text_approved_author)
                    btn_right.visibility = View.VISIBLE
                    btn_right.setBackgroundResource(R.drawable.sp_bg_e5e5e5_12dp)
                } else if (inviterBean.status == SortOrder.orderThree) { // 被邀请人已拒绝
                    btn_left.visibility = View.GONE
                    // 展示拒绝按钮
                    btn_right.text = BaseApp.appContext().getString(R.string.common_text_reject_author)
                    btn_right.visibility = View.VISIBLE
                    btn_right.setBackgroundResource(R.drawable.sp_bg_login_button)
                }
            }
        }
    }

    /**
     * Supplies the reflective Type passed to Gson.fromJson for InviterExtendBean.
     */
    class InviterExtendType : TypeToken<InviterExtendBean>()
}
