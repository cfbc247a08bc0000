// Stand-in for the FlowEventBus library (com.biubiu.eventbus): observes the events posted under the name of T's class.
package com.biubiu.eventbus.observe

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

inline fun <reified T> observeEvent(
    scope: CoroutineScope,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = scope.launch {
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        .observeWithoutLifecycle(T::class.java.name, isSticky, onReceived)
}
