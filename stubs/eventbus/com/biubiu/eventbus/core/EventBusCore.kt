// Stand-in for the FlowEventBus library (com.biubiu.eventbus): an app-scoped ViewModel that delivers posted events to their observers by event name.
package com.biubiu.eventbus.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventBusCore : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    // Sticky flows replay the last event to observers that come later.
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        flows.getOrPut(eventName) { MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE) }
    }

    suspend fun <T> observeWithoutLifecycle(eventName: String, isSticky: Boolean, onReceived: (T) -> Unit) {
        flowOf(eventName, isSticky).collect { value ->
            @Suppress("UNCHECKED_CAST")
            onReceived(value as T)
        }
    }

    fun postEvent(eventName: String, value: Any, timeMillis: Long) {
        if (timeMillis > 0) {
            viewModelScope.launch {
                delay(timeMillis)
                emit(eventName, value)
            }
        } else {
            emit(eventName, value)
        }
    }

    private fun emit(eventName: String, value: Any) {
        flowOf(eventName, false).tryEmit(value)
        flowOf(eventName, true).tryEmit(value)
    }
}
