/*
 * Gson type token capturing NotificationExtras as a reflected Type.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasTokenOne : TypeToken<NotificationExtras>()
