/*
 * Stops the speaker on each emission: it clears speakerStart, ends the dialog's speaker state, and
 * posts EventMessage codes 504 and then 506.
 */
package com.elrenix.customer.widget

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

/** Speaker stop collector — resets the speaker state and posts the 504 and 506 events. */
class SpeakerStopCollector(
    private val dialog: ListenDialog,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Unlike the finish collectors, this leaves HomeDataCache.speakerFinished and the chat
        // adapter untouched, and it clears speakerStart before calling finishSpeakerStatus.
        dialog.speakerStart = false
        dialog.finishSpeakerStatus()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(504, ""), 0)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(506, ""), 0)
    }

}
