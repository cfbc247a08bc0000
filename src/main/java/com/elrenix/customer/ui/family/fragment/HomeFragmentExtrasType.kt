/*
 * Gives Gson a TypeToken that carries NotificationExtras as its full type.
 */
package com.elrenix.customer.ui.family.fragment

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.NotificationExtras

    class HomeFragmentExtrasType: TypeToken<NotificationExtras>()
