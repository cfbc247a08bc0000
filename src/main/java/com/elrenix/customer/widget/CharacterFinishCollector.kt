/*
 * Ends a streamed reply on its last character. Each emission does four things: it ends the
 * dialog's speaker state, marks speakerFinished in HomeDataCache, appends the character to the
 * chat adapter, and posts EventMessage codes 504 and then 506 on the application-scope event bus.
 */
package com.elrenix.customer.widget

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

/** Character-level completion — resets the speaker state, appends the char and posts the 504 and 506 events. */
class CharacterFinishCollector(
    private val dialog: ListenDialog,
) : FlowCollector<Char?> {
    override suspend fun emit(value: Char?) {
        dialog.finishSpeakerStatus()
        HomeDataCache.getInstance().speakerFinished = true
        dialog.speakerStart = false
        // The emitted value must be non-null; a null Char throws here, after the speaker state has
        // already been reset.
        dialog.chatAdapter?.appendChar(value!!)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(504, ""), 0)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(506, ""), 0)
    }

}
