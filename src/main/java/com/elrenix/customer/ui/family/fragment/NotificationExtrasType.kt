package com.elrenix.customer.ui.family.fragment

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

/**
 * Gson 解析 NotificationExtras 用的类型
 */
class NotificationExtrasType : TypeToken<NotificationExtras?>()
