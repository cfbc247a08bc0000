/*
 * Application base that initializes MMKV as soon as a base context is attached and stores itself
 * statically once a subclass calls initApp; every companion accessor returns that one stored
 * instance.
 */
package com.elrenix.baselibrary

import android.app.Application
import android.content.Context
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 应用基类：保存全局实例，初始化各页面启动前就要用到的存储和事件总线
 */
open class BaseApp : Application() {

    /**
     * 应用级协程作用域，随进程存在
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * MMKV 在 attach 时初始化：清单里的接收器（PushMessageService）构造时就要用到它
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // With a null base context MMKV stays uninitialized.
        base?.let { MMKV.initialize(it) }
    }

    /**
     * 由子类在 onCreate 中调用。需要隐私授权的 SDK 不在这里初始化（HomeAc.initServices）。
     */
    fun initApp() {
        // Until this runs, every companion accessor throws UninitializedPropertyAccessException
        // because app is lateinit.
        app = this
        // The returned view model is discarded; the call only asks the provider for the shared
        // EventBusCore.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
    }

    companion object {
        private lateinit var app: BaseApp

        /**
         * The JvmName values keep these getters from clashing on the JVM with the getInstance,
         * getContext and getAppContext functions below.
         */
        @get:JvmName("instanceProperty")
        val instance: BaseApp get() = app
        @get:JvmName("instanceConstant")
        val INSTANCE: BaseApp get() = app
        @get:JvmName("contextProperty")
        val context: Context get() = app
        @get:JvmName("appContextProperty")
        val appContext: Context get() = app

        @JvmStatic fun getInstance(): BaseApp = app
        @JvmStatic fun instance(): BaseApp = app
        @JvmStatic fun self(): BaseApp = app
        @JvmStatic fun getApp(): BaseApp = app
        @JvmStatic fun getContext(): Context = app
        @JvmStatic fun getAppContext(): Context = app
        @JvmStatic fun appContext(): Context = app
    }
}
