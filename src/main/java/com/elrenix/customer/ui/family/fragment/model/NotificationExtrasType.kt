/*
 * Gson type token for deserializing a single NotificationExtras object.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasType : TypeToken<NotificationExtras>() {

}
