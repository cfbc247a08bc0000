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
