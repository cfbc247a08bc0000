/*
 * Gson type token for List<NotificationExtras> that keeps the element type for deserialization.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasListType : TypeToken<List<NotificationExtras>>() {

}
