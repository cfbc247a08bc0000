/*
 * Sets up the application. The base context is wrapped by LocaleUtils before the framework
 * attaches it, and configuration changes refresh the LocaleUtils and NightModeManager caches.
 * onCreate runs initApp and then registers a lifecycle callback that changes the status bar of
 * three activities, picked by their simple class name.
 */
package com.elrenix.customer

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.NightModeManager

/**
 * 应用Application类
 */
class CustomerApp : BaseApp() {
    
    override fun attachBaseContext(base: Context?) {
        // Wrapping happens before super attaches the context, so resources read through the
        // application context use the locale LocaleUtils applies. A null base is passed through as
        // null.
        super.attachBaseContext(base?.let { LocaleUtils.instance.wrapContext(it) })
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 语言或夜间模式变化时，通知 LocaleUtils 和 NightModeManager 更新缓存
        LocaleUtils.instance.updateLocale(this)
        // 系统深色模式变化时，更新 NightModeManager 缓存
        NightModeManager.getInstance().updateNightMode(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        initApp()
        registerActivityLifecycleCallbacks(StatusBarCallbacks())
    }

    class StatusBarCallbacks : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val activityName = activity::class.java.simpleName
            // The match is on the simple class name string, so the package of these activities
            // does not matter. Any other activity is left untouched.
            if (activityName == "GenLoginAuthActivity" ||
                activityName == "CtLoginActivity" ||
                activityName == "LoginAuthActivity") {
                val window = activity.window
                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                // Passing true asks for dark status bar icons, which suit a light status bar
                // background.
                windowInsetsController?.setAppearanceLightStatusBars(true)
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

    }

}
