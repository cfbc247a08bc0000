/*
 * Maps the device's primary system language to Chinese or English and applies that choice to
 * contexts. getLanguageTag and getLocale both read the first locale of the system-wide
 * configuration rather than any context's configuration. wrapContext returns a new context
 * carrying the result, while updateLocale rewrites the given context's resources in place.
 */
package com.elrenix.baselibrary.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat as ConfigurationLocales
import java.util.Locale

object LocaleUtils {
    private const val LANG_CHINESE = "zh-cn"
    private const val LANG_ENGLISH = "en"

    val instance get() = this

    /**
     * The JVM name avoids a clash between this property's default getter isChinese() and the
     * isChinese() function.
     */
    @get:JvmName("chinese") val isChinese get() = isChinese()

    fun wrapContext(context: Context): Context {
        return createLocaleContext(context)
    }

    fun getChineseLanguageTag(): String {
        return LANG_CHINESE
    }

    fun isChinese(): Boolean {
        return getLanguageTag() == LANG_CHINESE
    }

    fun getLanguageTag(): String {
        val configuration = Resources.getSystem().configuration
        val locale = ConfigurationLocales.getLocales(configuration).get(0)
        val language = locale?.language
        // Only the language is compared, so zh-CN and zh-TW both give "zh-cn"; a null locale or
        // any other language gives "en".
        return when (language) {
            Locale.CHINA.language -> {
                LANG_CHINESE
            }

            Locale.ENGLISH.language -> {
                LANG_ENGLISH
            }

            else -> {
                LANG_ENGLISH
            }
        }
    }

    fun getLocale(): Locale {
        val configuration = Resources.getSystem().configuration
        val locale = ConfigurationLocales.getLocales(configuration).get(0)
        val language = locale?.language
        // Same mapping as getLanguageTag, returned as Locale objects.
        return when (language) {
            Locale.CHINA.language -> {
                Locale.CHINA
            }

            Locale.ENGLISH.language -> {
                Locale.ENGLISH
            }

            else -> {
                Locale.ENGLISH
            }
        }
    }

    /**
     * LocaleList and setLocales are API 24 calls, which this annotation declares to lint.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocaleContext(context: Context): Context {
        val locale: Locale = getLocale()
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    fun updateLocale(context: Context) {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.setLocale(getLocale())
        resources.updateConfiguration(configuration, metrics)
    }
}
