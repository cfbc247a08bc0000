package com.elrenix.baselibrary.util

import android.content.Context

class TtsUtils {

    companion object {
        /**
         * Created on the first getInstance() call. The SYNCHRONIZED lazy makes concurrent first
         * calls share one instance.
         */
        private val lazyInstance: Lazy<TtsUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TtsUtils()
        }

        fun getInstance(): TtsUtils {
            return lazyInstance.value
        }
    }

    private val tag = "TTsUtils"
    fun setContext(context: Context){

    }
    fun initialize() {

    }

    fun speak(text: String) {

    }

    fun shutdown() {

    }
}
