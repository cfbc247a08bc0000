/*
 * Ends a spoken reply without appending text. Each emission ends the dialog's speaker state, marks
 * speakerFinished in HomeDataCache, calls finishLoading on the chat adapter, and posts
 * EventMessage codes 504 and then 506 on the application-scope bus.
 */
package com.elrenix.customer.widget

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

/** Speaker completion collector — resets the speaker state, finishes loading and posts the 504 and 506 events. */
class SpeakerFinishCollector(
    private val dialog: ListenDialog,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        dialog.finishSpeakerStatus()
        HomeDataCache.getInstance().speakerFinished = true
        dialog.speakerStart = false
        // Unlike the character variant, nothing is appended; a missing adapter just skips this
        // step.
        dialog.chatAdapter?.finishLoading()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(504, ""), 0)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(506, ""), 0)
    }

}
