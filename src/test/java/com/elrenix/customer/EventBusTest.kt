package com.elrenix.customer

import android.os.Looper
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ViewModels talk through the app-scoped event bus: BaseViewModel.postEvent and observeFlowEvent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class EventBusTest {

    @Test
    fun postedEventReachesObserversAndStickyObserversGetTheLastOne() {
        (RuntimeEnvironment.getApplication() as BaseApp).initApp()
        val sender = object : BaseViewModel() {}
        val receiver = object : BaseViewModel() {}
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        val early = mutableListOf<Int>()
        receiver.observeFlowEvent(false, Dispatchers.Main) { early += it.code }
        idle()

        sender.postEvent(EventMessage(505, ""))
        sender.postEvent(EventMessage(506, ""))
        idle()

        val lateSticky = mutableListOf<Int>()
        val late = mutableListOf<Int>()
        receiver.observeFlowEvent(true, Dispatchers.Main) { lateSticky += it.code }
        receiver.observeFlowEvent(false, Dispatchers.Main) { late += it.code }
        idle()

        assertEquals(listOf(505, 506), early)
        assertEquals(listOf(506), lateSticky)
        assertEquals(emptyList<Int>(), late)
    }
}
