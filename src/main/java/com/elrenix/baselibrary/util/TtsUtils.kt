package com.elrenix.baselibrary.util

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import com.elrenix.baselibrary.BaseApp
import java.util.Locale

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
    private var context: Context? = null
    private var tts: TextToSpeech? = null
    private var pending: String? = null

    fun setContext(context: Context){
        this.context = context.applicationContext
    }

    /** Starts Android's speech engine (over the context given, or the app's) in the app's language. */
    fun initialize() {
        if (tts != null) return
        tts = TextToSpeech(context ?: BaseApp.getInstance()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                tts?.language = Locale.getDefault()
                pending?.let { tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, tag) }
            } else Log.e(tag, "init failed: $status")
            pending = null
        }
    }

    /** Speaks text in place of whatever is being spoken. */
    fun speak(text: String) {
        initialize()
        // Before the engine is bound, speak fails; the text is then spoken once it is up.
        if (tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, tag) != TextToSpeech.SUCCESS) pending = text
    }

    /** Stops speaking and frees the engine; the next speak starts it again. */
    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        pending = null
    }
}
