/*
 * Gson type token capturing List<NotificationExtras> for deserializing JSON arrays.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasListTokenTwo: TypeToken<List<NotificationExtras>>()
