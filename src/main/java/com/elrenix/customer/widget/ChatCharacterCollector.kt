/*
 * Streams a reply into the chat: each emitted character is appended to the adapter, and the list
 * is kept on its newest item.
 */
package com.elrenix.customer.widget

import kotlinx.coroutines.flow.FlowCollector

/** Character-streaming collector — appends one char, scrolls to bottom. */
class ChatCharacterCollector(
    private val dialog: ListenDialog,
) : FlowCollector<Char?> {
    override suspend fun emit(value: Char?) {
        dialog.chatAdapter?.appendChar(value!!)
        dialog.binding!!.chatRecyclerView.scrollToPosition(dialog.chatAdapter!!.itemCount - 1)
    }
}
