/*
 * Gson type token holding NotificationExtras for parsing single JSON objects.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasTokenTwo : TypeToken<NotificationExtras>()
