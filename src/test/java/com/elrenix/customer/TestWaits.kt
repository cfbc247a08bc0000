package com.elrenix.customer

import android.os.Looper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A JSON request body for the app's ApiService calls in test set-ups. */
internal fun json(body: String) = body.toRequestBody("application/json".toMediaType())

/** Runs the main looper until [done] holds, for at most ten seconds. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(done())
}

/** Lays out the lists under [root] and returns the row holding a text view that reads [text], or null. */
internal fun row(root: android.view.View, text: String): android.view.View? {
    fun all(v: android.view.View): List<android.view.View> {
        if (v is androidx.recyclerview.widget.RecyclerView) { v.measure(0, 0); v.layout(0, 0, 1000, 3000) }
        return listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()
    }
    return all(root).firstOrNull { it is android.widget.TextView && it.text.toString() == text }?.parent as android.view.View?
}
