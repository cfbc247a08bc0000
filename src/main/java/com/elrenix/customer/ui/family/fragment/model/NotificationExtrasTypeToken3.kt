/*
 * Gives Gson a TypeToken capturing NotificationExtras, the same type as the other two token
 * classes.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

class NotificationExtrasTypeToken3 : TypeToken<NotificationExtras>()
