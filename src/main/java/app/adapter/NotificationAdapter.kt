/*
 * Binds a mixed list of notifications to rows, choosing a layout from each item's itemType and
 * filling it from the bean for that type: invitation message, authorization, calendar event,
 * commute, AI notice or health notice. The layouts share the view ids tv_title, tv_time and tv_ok.
 * Each branch writes its own text into those slots and reveals its container with setGone(...,
 * false). Taps are not acted on here: every button, close icon and row tap goes to the
 * OnNoticeActionListener given at construction.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

class NotificationAdapter(context: Context, data: MutableList<NotificationExtras>,
                          var listener: OnNoticeActionListener
) : BaseMultiItemQuickAdapter<NotificationExtras, BaseViewHolder>(data) {

    var mContext: Context

    init {
        // 初始化，注册Type和布局
        mContext = context
        // Each number is an itemType value that convert switches on, and it picks the layout the
        // base adapter inflates; types 4 to 7 all inflate group_daily_sms.
        addItemType(1, R.layout.group_invitation)
        addItemType(2, R.layout.group_author)
        addItemType(3, R.layout.group_calendar_event)
        addItemType(4, R.layout.group_daily_sms)
        addItemType(5, R.layout.group_daily_sms)
        addItemType(6, R.layout.group_daily_sms)
        addItemType(7, R.layout.group_daily_sms)
    }

    /**
     * onConfirm covers both accepting and dismissing: in types 3, 5, 6 and 7 the close icon calls
     * it just as tv_ok does. An implementation needs itemType to know what kind of card was
     * confirmed.
     */
    interface OnNoticeActionListener {
        fun onConfirm(extras: NotificationExtras)
        fun onAuthConfirm(extras: NotificationExtras)
        fun onCancel(extras: NotificationExtras)
        fun onItemClick(extras: NotificationExtras)
    }

    @SuppressLint("SimpleDateFormat", "StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: NotificationExtras) {
        // Runs each time the base adapter binds a row, with item already matched to the layout for
        // its itemType, so each branch looks up only views of that layout.
        when (item.itemType) {
            1 -> {
                // Parsing and then formatting with one pattern normalises the publish date to
                // year-month-day hour:minute. DateFormat.parse(String) stops at the end of the
                // pattern, so trailing seconds in the source are dropped.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val d = sdf.parse(item.from.message.publishDate)
                holder.setText(R.id.tv_title, item.from.message.text)
                    .setText(R.id.tv_time, d?.let { sdf.format(it) })
                    .setGone(R.id.ll_invitation, false)
                // Accept goes to onConfirm and decline to onCancel; the row itself gets no click
                // handler in this branch.
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.getView<TextView>(R.id.tv_cancel).clickWithTrigger {
                    listener.onCancel(item)
                }
            }

            2 -> {
                var timeTag = ""
                if (!item.authBean.authTime.isNullOrEmpty()) {
                    // Elapsed time is now minus authTime in milliseconds, divided by 1000 so
                    // formatDuration receives seconds. For example, an authTime 90 seconds ago
                    // gives about 90000 here and passes 90. A null or empty authTime leaves the
                    // time slot empty.
                    val times = System.currentTimeMillis() - CommonUtils.helper.parseDateToMillis(
                        item.authBean.authTime, "yyyy-MM-dd HH:mm:ss"
                    )
                    timeTag = BaseApp.getContext().getString(
                        R.string.mine_debugged_text, CommonUtils.helper.formatDuration(times / 1000)
                            .toString()
                    )
                }
                holder.setText(
                    R.id.tv_title, BaseApp.getContext().getString(
                        R.string.auth_title, item.authBean.applyUser
                    ).toString()
                ).setText(R.id.tv_time, timeTag).setGone(R.id.ll_auth, false)
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onAuthConfirm(item)
                }
                // This row uses a plain setOnClickListener, so the analytics helper is called by
                // hand to record the click.
                holder.itemView.setOnClickListener {
                    listener.onItemClick(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            3 -> {
                //日程通知
                val start =
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(item.calendarEventBean.startTime.toLong()))
                var content: String = item.calendarEventBean.title
                // The title is matched case-insensitively against localised keywords. The
                // notice_meet word picks the meeting-start template; otherwise notice_birthday
                // picks the birthday template; otherwise the to-do template applies. Each template
                // receives the title and then the formatted start time.
                content = if (content.contains(mContext.getString(R.string.notice_meet), true)
                    || "".contains(
                        mContext.getString(R.string.notice_meeting),
                        true
                    )
                ) {
                    String.format(
                        mContext.getString(R.string.notice_meeting_start_tips),
                        item.calendarEventBean.title,
                        start
                    )
                } else if (item.calendarEventBean.title
                        .contains(mContext.getString(R.string.notice_birthday), true)
                ) {
                    String.format(
                        mContext.getString(R.string.notice_birthday_tips),
                        item.calendarEventBean.title,
                        start
                    )
                } else {
                    String.format(
                        mContext.getString(R.string.notice_to_do_tips),
                        item.calendarEventBean.title,
                        start
                    )
                }
                holder.setText(R.id.tv_title, content)
                    .setText(
                        R.id.tv_time, String.format(
                            mContext.getString(
                                R.string.notice_to_do_remark_tips, //String是null的的时候需要显示空字符串
                                item.calendarEventBean.desc ?: ""
                            )
                        )
                    )
                    .setGone(R.id.ll_calendar, false)
                // Button, close icon and whole row all report onConfirm, so any tap on a calendar
                // card confirms it.
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.getView<ImageView>(R.id.iv_close).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.itemView.clickWithTrigger {
                    listener.onConfirm(item)
                }
            }

            5 -> {
                var timeTag = ""
                // The title is the base travel tip plus two optional suffixes. A travel-mode
                // suffix is added only when commuteName is non-empty, and a map suffix only when a
                // choice is cached under MAP_CHOOSE. With neither, the title is the base tip
                // alone.
                if (!item.commuteBean.commuteDetailInfoBean?.commuteName.isNullOrEmpty()) {
                    timeTag = String.format(
                        mContext.getString(R.string.notice_go_out_mode_tips),
                        item.commuteBean.commuteDetailInfoBean?.commuteName
                    )
                }
                var mapTag = ""
                val map = HomeDataCache.mmkv.decodeString("MAP_CHOOSE", "")
                if (!map.isNullOrEmpty()) {
                    mapTag = String.format(
                        mContext.getString(R.string.notice_go_out_map_tips),
                        HomeDataCache.mmkv.decodeString("MAP_CHOOSE", "")
                    )
                }
                val home =
                    item.commuteBean.commuteDetailInfoBean?.homeProvinceCity + " " + item.commuteBean.commuteDetailInfoBean?.homeAddress
                val company =
                    item.commuteBean.commuteDetailInfoBean?.companyProvinceCity + " " + item.commuteBean.commuteDetailInfoBean?.companyAddress
                // tv_ok is relabelled with common_i_text_know. The text startTime is converted
                // with toLong and shown as yyyy/MM/dd HH:mm.
                holder.setText(
                    R.id.tv_title, mContext.getString(R.string.notice_go_out_tips) + timeTag + mapTag
                ).setText(
                    R.id.tv_time, CommonUtils.helper.formatTime(
                        item.commuteBean.startTime.toLong(), SimpleDateFormat("yyyy/MM/dd HH:mm")
                    )
                ).setText(R.id.tv_ok, context.getString(R.string.common_i_text_know))
                    .setGone(R.id.ll_calendar, false)
                // Button and close icon confirm, while a tap elsewhere on the row goes to
                // onItemClick instead.
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.getView<ImageView>(R.id.iv_close).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.itemView.clickWithTrigger {
                    listener.onItemClick(item)
                }
            }

            6 -> {
                // AI notices fill the same card with the message as title and pass time straight
                // to formatTime; taps behave as in type 5.
                holder.setText(R.id.tv_title, item.aiNoticeBean.message)
                    .setText(
                        R.id.tv_time, CommonUtils.helper.formatTime(
                            item.aiNoticeBean.time,
                            SimpleDateFormat("yyyy/MM/dd HH:mm")
                        )
                    )
                    .setText(R.id.tv_ok, context.getString(R.string.common_i_text_know))
                    .setGone(R.id.ll_calendar, false)
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.getView<ImageView>(R.id.iv_close).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.itemView.clickWithTrigger {
                    listener.onItemClick(item)
                }
            }

            7 -> {
                // Health notices confirm on every tap, the row included, as calendar notices do.
                holder.setText(R.id.tv_title, item.healthBean.text)
                    .setText(
                        R.id.tv_time, CommonUtils.helper.formatTime(
                            item.healthBean.time,
                            SimpleDateFormat("yyyy/MM/dd HH:mm")
                        )
                    )
                    .setText(R.id.tv_ok, context.getString(R.string.common_i_text_know))
                    .setGone(R.id.ll_calendar, false)
                holder.getView<TextView>(R.id.tv_ok).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.getView<ImageView>(R.id.iv_close).clickWithTrigger {
                    listener.onConfirm(item)
                }
                holder.itemView.clickWithTrigger {
                    listener.onConfirm(item)
                }

            }
        }
    }


}
