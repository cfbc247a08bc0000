/*
 * Runs two independent countdowns and republishes their ticks on separate shared flows. The
 * primary countdown also posts bus event 702 when it ends and event 703 when it is cancelled.
 * Collectors read the flows through the getters.
 */
package com.elrenix.customer.ui.family.activity.model

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

import event.EventMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class CountdownViewModel : BaseViewModel() {

    /**
     * Each start overwrites its job reference without cancelling the job already stored.
     */
    private var primaryJob: Job? = null
    private var secondaryJob: Job? = null

    /**
     * tryEmit drops a tick when ten are already buffered, and ticks emitted before a collector
     * subscribes are lost.
     */
    private val primaryFlow = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
    private val secondaryFlow = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    fun getPrimaryFlow(): MutableSharedFlow<Int> {
        return primaryFlow
    }

    fun getSecondaryFlow(): MutableSharedFlow<Int> {
        return secondaryFlow
    }

    fun startPrimary(duration: Int, interval: Int, scope: CoroutineScope) {
        primaryJob = countDownCoroutine(duration, interval, scope, onTick = { millis ->
            primaryFlow.tryEmit(millis)
        }, onStart = null, onEnd = {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(EventMessage::class.java.name, EventMessage(702, ""), 0L)
        })
    }

    fun startSecondary(duration: Int, interval: Int, scope: CoroutineScope) {
        secondaryJob = countDownCoroutine(duration, interval, scope, onTick = { millis ->
            secondaryFlow.tryEmit(millis)
        }, onStart = null, onEnd = null)
    }

    /**
     * Posts 703 even when no primary countdown was started, because the post does not depend on
     * primaryJob.
     */
    fun cancelPrimary() {
        primaryJob?.cancel()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(703, ""), 0L)
    }

    fun cancelSecondary() {
        secondaryJob?.cancel()
        // Emits -1 after the cancel, so secondary collectors still receive a final value.
        secondaryFlow.tryEmit(-1)
    }
}
