/*
 * Handles the location-permission result the same way whether or not it was granted. It closes the
 * tip popup, starts the AI service, and posts event 602 from the content layout 600 ms later.
 */
package com.elrenix.customer.ui.home

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import io.reactivex.functions.Consumer
import event.EventMessage

class LocationPermissionConsumer(
    private val homeAc: HomeAc
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        homeAc.dismissTipPopup()
        homeAc.startAiService()
        homeAc.binding.contentLayout.postDelayed({
            postLocationEvent()
        }, 600L)
    }

    companion object {
        /**
         * Posts to the application-scoped EventBusCore under the EventMessage class name with no
         * delay, and needs no instance to call.
         */
        fun postLocationEvent() {
            val event = EventMessage(602, "")
            val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            core.postEvent(EventMessage::class.java.name, event, 0L)
        }
    }
}
