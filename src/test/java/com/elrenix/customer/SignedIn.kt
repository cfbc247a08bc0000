package com.elrenix.customer

import android.app.Activity
import androidx.core.content.FileProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendServer
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** What a fresh process starts with: an empty store, a fresh HomeDataCache and event bus, fresh FileProvider roots. */
internal fun freshProcess() {
    Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    HomeDataCache.mmkvStore.clearAll()
    MMKV.defaultMMKV().clearAll()
    // a fresh HomeDataCache: an earlier test's lists would stay, and the home screen redraws a list only when the server's differs
    val lazy = HomeDataCache::class.java.getDeclaredField("instanceLazy").apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, HomeDataCache::class.java.getDeclaredConstructor().newInstance())
    // the screens of earlier tests still observe the old bus
    ApplicationScopeViewModelProvider.viewModelStore.clear()
    // the cached roots hold an earlier test's app folders
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/**
 * Ends the screens a test left open, as the end of its process does: their view models and lifecycle scopes stop, so no
 * request or event of theirs reaches the next test.
 */
internal fun endScreens() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    fun each(vararg stages: Stage, call: (Activity) -> Unit) =
        stages.flatMap { monitor.getActivitiesInStage(it) }.forEach { runCatching { call(it) } }
    each(Stage.RESUMED) { instrumentation.callActivityOnPause(it) }
    each(Stage.STARTED, Stage.PAUSED, Stage.RESTARTED) { instrumentation.callActivityOnStop(it) }
    each(Stage.CREATED, Stage.STOPPED) { instrumentation.callActivityOnDestroy(it) }
}

/**
 * The shared set-up of the screen tests: a fresh process (empty store, fresh HomeDataCache and event bus), the backend stand-in on a free
 * loopback port with the app pointed at it, and [phone] signed in by one-tap login. It sets only what signing in on
 * LoginAc sets: the agreement ticked, the account saved (the collectors' saveAccountInfo) and Fresco started
 * (LoginViewModel.initSdk). The house, its rooms and the rest come from the app's own screens.
 */
class SignedIn(val phone: String) : ExternalResource() {
    lateinit var server: BackendServer
    lateinit var account: AccountIdBean
    val token get() = account.aiotToken!!

    override fun before() {
        freshProcess()
        server = BackendServer.start(0)
        System.setProperty("backend.url", server.getUrl())
        MMKV.defaultMMKV().encode(HomeDataCache.instance.getStorageKey(9), true)
        account = runBlocking { ApiClient.getService().quickLoginByJpush(json("{\"loginToken\":\"jv:$phone\"}")) }.data!!
        HomeDataCache.instance.saveAccountInfo(account)
        Fresco.initialize(RuntimeEnvironment.getApplication())
    }

    override fun after() {
        endScreens()
        server.stop()
        System.clearProperty("backend.url")
    }
}
