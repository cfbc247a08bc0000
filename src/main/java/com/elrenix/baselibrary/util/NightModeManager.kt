/*
 * Stores the user's display mode (follow system, light or dark) in the default MMKV store under
 * "DISPLAY_MODE" and turns it into an AppCompat default night mode. setDisplayMode saves and
 * applies a choice, updateNightMode reapplies the saved choice against a new configuration, and
 * isNightMode reports whether the saved choice currently means dark. In follow-system mode the
 * code pins MODE_NIGHT_NO or MODE_NIGHT_YES from the current system state instead of a
 * follow-system delegate mode. Later system switches therefore take effect only if updateNightMode
 * receives the new configuration.
 */
package com.elrenix.baselibrary.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.elrenix.baselibrary.BaseApp
import com.tencent.mmkv.MMKV

class NightModeManager {
    class DisplayMode {
        companion object {
            /**
             * These raw ints are what gets persisted, so changing them reinterprets values already
             * saved on devices.
             */
            private val MODE_FOLLOW_SYSTEM = 0
            private val MODE_LIGHT = 1
            private val MODE_DARK = 2
            fun getModeSystem(): Int {
                return MODE_FOLLOW_SYSTEM
            }

            fun getModeLight(): Int {
                return MODE_LIGHT
            }

            fun getModeDark(): Int {
                return MODE_DARK
            }
        }
    }

    /**
     * Obtained at construction, so MMKV must already be initialized when getInstance is first
     * called.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    companion object {
        @Volatile
        private var instance: NightModeManager? = null

        fun getInstance(): NightModeManager {
            // Double-checked locking: the volatile read skips the lock once the manager exists,
            // and the second check inside the lock keeps two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: NightModeManager().also { instance = it }
            }
        }
    }

    /**
     * The JVM name avoids a clash between this property's default getter getDisplayMode() and the
     * getDisplayMode() function.
     */
    @get:JvmName("displayModeValue") val displayMode get() = getDisplayMode()

    fun getDisplayMode(): Int {
        return mmkv.decodeInt("DISPLAY_MODE", DisplayMode.getModeSystem())
    }

    fun setDisplayMode(context: Context, mode: Int) {
        mmkv.encode("DISPLAY_MODE", mode)
        if (mode == DisplayMode.getModeSystem()) {
            // Masking keeps only the night bits, e.g. uiMode 0x21 (normal type, night yes) and
            // 0x30 gives 0x20, UI_MODE_NIGHT_YES. The application's resources are checked first;
            // if their night bits are undefined, the passed context decides, and if that is
            // undefined too, light is used.
            val uiMode: Int = BaseApp.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (uiMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }

                else -> {
                    val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }

                        Configuration.UI_MODE_NIGHT_YES -> {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }

                        else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }
            }
        } else {
            // A stored value other than 0, 1 or 2 leaves the current default night mode untouched
            // here and in updateNightMode, while isNightMode reports it as not night.
            when {
                mode == DisplayMode.getModeLight() -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                mode == DisplayMode.getModeDark() -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    fun updateNightMode(newConfig: Configuration) {
        val displayMode: Int = mmkv.decodeInt("DISPLAY_MODE", DisplayMode.getModeSystem())
        if (displayMode == DisplayMode.getModeSystem()) {
            // Reads the incoming configuration rather than stored resources, so passing each new
            // configuration here tracks a system theme switch; undefined night bits fall back to
            // light.
            val uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK

            when (uiMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }

                else -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        } else {
            when {
                displayMode == DisplayMode.getModeLight() -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                displayMode == DisplayMode.getModeDark() -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    fun isNightMode(context: Context): Boolean {
        val nightModeFlags: Int
        val displayMode: Int = getDisplayMode()
        nightModeFlags = if (displayMode == DisplayMode.getModeSystem()) {
            when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        } else if (displayMode == DisplayMode.getModeLight()) {
            AppCompatDelegate.MODE_NIGHT_NO
        } else if (displayMode == DisplayMode.getModeDark()) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        // Logs the chosen AppCompat constant, which appears only when LogUtils is enabled.
        LogUtils.log("isNightMode nightModeFlags = " + nightModeFlags)
        return when (nightModeFlags) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> false
        }
    }
}
