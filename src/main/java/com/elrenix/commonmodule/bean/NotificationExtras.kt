package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.base.bean.CalendarEventBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Java serialization fails unless every nested bean is also Serializable; itemType overrides the
 * MultiItemEntity member and defaults to 1.
 */
data class NotificationExtras constructor(
    var from: NotificationFrom = NotificationFrom(),
    var authBean: AuthBean = AuthBean(),
    var calendarEventBean: CalendarEventBean = CalendarEventBean(),
    var smsBean: DailySmsBean = DailySmsBean(),
    var commuteBean:CommuteBean = CommuteBean(),
    var aiNoticeBean: AiNoticeBean = AiNoticeBean(),
    var healthBean: HealthBean = HealthBean(),
    override var itemType: Int = 1,
) : MultiItemEntity, Serializable
