package com.elrenix.customer

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ViewModels talk through the app-scoped event bus: BaseViewModel.postEvent and observeFlowEvent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class EventBusTest {

    /**
     * The observers take each event where it is posted (Dispatchers.Unconfined) and the main looper never runs, so no
     * work left on it by an earlier test can post between these steps.
     */
    @Test
    fun postedEventReachesObserversAndStickyObserversGetTheLastOne() {
        (RuntimeEnvironment.getApplication() as BaseApp).initApp()
        freshProcess()
        val sender = object : BaseViewModel() {}
        val receiver = object : BaseViewModel() {}
        val early = mutableListOf<Int>()
        receiver.observeFlowEvent(false, Dispatchers.Unconfined) { early += it.code }

        sender.postEvent(EventMessage(505, ""))
        sender.postEvent(EventMessage(506, ""))

        val lateSticky = mutableListOf<Int>()
        val late = mutableListOf<Int>()
        receiver.observeFlowEvent(true, Dispatchers.Unconfined) { lateSticky += it.code }
        receiver.observeFlowEvent(false, Dispatchers.Unconfined) { late += it.code }

        assertEquals(listOf(505, 506), early)
        assertEquals(listOf(506), lateSticky)
        assertEquals(emptyList<Int>(), late)
    }
}
