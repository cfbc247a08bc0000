/*
 * Drives BaseViewModel.launchUIWithResult with blocks that throw, and checks which RequestCallback
 * method and which app event each failure reaches. request launches the block and then idles the
 * Robolectric main looper, so the callbacks have already run when the assertions read the
 * recording lists. A 401 HttpException plays an expired login, and a ConnectException plays a
 * network failure.
 */
package com.elrenix.baselibrary

import android.os.Looper
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.freshProcess
import com.elrenix.devicebind.error.ERROR
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

/**
 * BaseViewModel's request/error path (the one every screen's ViewModel uses), in the app as
 * CustomerApp starts it.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelRequestTest {
    private lateinit var vm: BaseViewModel

    @Before
    fun startApp() {
        // CustomerApp.onCreate runs BaseApp.initApp: instance, MMKV and the app-scope bus come first
        assertSame(RuntimeEnvironment.getApplication() as CustomerApp, BaseApp.getInstance())
        freshProcess()
        vm = object : BaseViewModel() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> request(callback: RequestCallback, block: suspend () -> BaseRespRows<T>) {
        vm.launchUIWithResult(block, callback) {}
        idle()
    }

    /**
     * The Nothing return type lets this call stand in as a block returning BaseRespRows<T> for any
     * T.
     */
    private fun unlogin(): Nothing = throw HttpException(Response.error<Any>(401, "".toResponseBody()))

    @Test
    fun unloginGoesToOnUnLoginAndNeverToOnErrorWithItsCode() {
        val unlogins = mutableListOf<Int?>()
        val errors = mutableListOf<Int?>()
        request<Any>(object : RequestCallback {
            override fun onError(code: Int?, error: String?) { errors += code }
            override fun onUnLogin(code: Int?, msg: String?) { unlogins += code }
        }) { unlogin() }
        // onUnLogin receives ERROR.UNLOGIN.code rather than the HTTP status 401, and onError is
        // never reached.
        assertEquals(listOf<Int?>(ERROR.UNLOGIN.code), unlogins)
        assertEquals(listOf<Int?>(), errors)
    }

    @Test
    fun unloginByDefaultAsksTheHomeScreenToSignOut() {
        val events = mutableListOf<Int>()
        // The observer is attached and the looper idled before the request, and it is not sticky,
        // so only the event this request posts is counted. The empty callback keeps the default
        // unlogin handling, which posts code 900.
        vm.observeFlowEvent(false, Dispatchers.Main) { events += it.code }
        idle()
        request<Any>(object : RequestCallback {}) { unlogin() }
        assertEquals(listOf(900), events)
    }

    @Test
    fun networkFailureReachesCallbacksThatOverrideAnotherSpelling() {
        val failures = mutableListOf<Int?>()
        request<Any>(object : RequestCallback {
            override fun onFailure(code: Int?, error: String?) { failures += code }
        }) { throw ConnectException("refused") }
        // The callback overrides only onFailure, yet the network error code still arrives there.
        assertEquals(listOf<Int?>(ERROR.NETWORK_ERROR.code), failures)
    }
}
