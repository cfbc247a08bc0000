package com.elrenix.customer

import android.app.Application
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.observe.observeEvent
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Screens and services talk through the app-scoped flow event bus, keyed by the event's class name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {

    private class Ping(val code: Int)

    private val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)

    @Test
    fun postedEventReachesObserversOfItsNameAndStickyObserversGetTheLastOne() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val early = mutableListOf<Int>()
        val otherName = mutableListOf<String>()
        observeEvent<Ping>(scope) { early.add(it.code) }
        observeEvent<String>(scope) { otherName.add(it) }

        core.postEvent(Ping::class.java.name, Ping(501), 0L)
        core.postEvent(Ping::class.java.name, Ping(502), 0L)

        val lateSticky = mutableListOf<Int>()
        val late = mutableListOf<Int>()
        observeEvent<Ping>(scope, isSticky = true) { lateSticky.add(it.code) }
        observeEvent<Ping>(scope) { late.add(it.code) }
        scope.cancel()

        assertEquals(listOf(501, 502), early)
        assertEquals(emptyList<String>(), otherName)
        assertEquals(listOf(502), lateSticky)
        assertEquals(emptyList<Int>(), late)
    }
}
