package com.elrenix.customer.widget

import kotlinx.coroutines.flow.FlowCollector

/** Speaker collector — speaks the current speaker content via speakOut. */
class SpeakerTextCollector(
    private val dialog: ListenDialog,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The emitted value is ignored; speakerContent is what gets spoken.
        dialog.speakOut(dialog.speakerContent.toString())
    }
}
