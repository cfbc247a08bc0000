/*
 * Gson type token capturing List<NotificationExtras> for generic list parsing.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasListTokenOne: TypeToken<List<NotificationExtras>>()
