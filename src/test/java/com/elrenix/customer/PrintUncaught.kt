package com.elrenix.customer

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Set before any test: the analytics SDK's crash handler hands a crash to the handler it found when the app
 * started it, and ends the JVM when there was none. A crash in a coroutine is printed instead.
 */
class PrintUncaught : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }
}
