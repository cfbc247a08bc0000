/*
 * Adds one throwable to another's suppressed list through a reflectively found
 * Throwable.addSuppressed, doing nothing when no such method is found, and hands out a Random
 * built by b_2.
 */
package app.exception

import ig.b_2
import java.lang.reflect.Method
import kotlin.random.Random

public open class ExceptionSuppressor {
    internal object SuppressedMethods {
        /**
         * The name check runs first, so single() only sees methods named addSuppressed; the lookup
         * runs once, when SuppressedMethods is first used.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        @Suppress("unused")
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun createRandom(): Random = b_2()
}
