/*
 * Holds the type tags that label notifications, plus three storage keys for the latest invite,
 * plain and debug notices. Notice, inviter, device and ainotice are lower case and the others
 * upper case, so they must be compared exactly as written.
 */
package app.home.keys

/**
 * 通知类型 - 标注通知类型
 */
class NotifyTypes {
    companion object accessor {
        // 普通版通知
        var noticeType : String= "notice";

        // 企业版（邀请用户）
        var inviterType : String= "inviter";

        // 设备上报信息
        var deviceType : String= "device";

        // debug信息。
        var debugType : String= "DEBUG";

        // 日历信息
        var calendarType : String= "CALENDAR";

        // 短信类型通知
        var smsType : String= "SMS";

        // 通勤类型
        var commuteType : String= "COMMUTE";

        // AI输出的结果
        var aiNoticeType : String= "ainotice";

        // 大健康场景 返回数据
        var healthType : String= "HEALTH";

        // 最近一条邀请、普通、debug 通知的存储 key
        var storageKeySeven : String= "LAST_INVITER_NOTICE";
        var storageKeyEight : String= "LAST_NOTICE";
        var storageKeyEleven : String= "LAST_DEBUG_NOTICE";
        /**
         * Each getter function gets an explicit JVM name ending in Of because the var it returns
         * already compiles to a getter with the same signature; for example, calendarType yields
         * getCalendarType().
         */
        @JvmName("calendarTypeOf") fun getCalendarType() = calendarType
        @JvmName("commuteTypeOf") fun getCommuteType() = commuteType
        @JvmName("healthTypeOf") fun getHealthType() = healthType
        @JvmName("noticeTypeOf") fun getNoticeType() = noticeType
        @JvmName("inviterTypeOf") fun getInviterType() = inviterType
        @JvmName("debugTypeOf") fun getDebugType() = debugType
        @JvmName("smsTypeOf") fun getSmsType() = smsType
        @JvmName("aiNoticeTypeOf") fun getAiNoticeType() = aiNoticeType
    }
}
