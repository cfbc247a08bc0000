/*
 * Defines the "protected_and_package" l1_2 visibility, rendered as protected with a marker
 * comment.
 */
package app.visibility

import tg.k1_2
import tg.l1_2

object ProtectedAndPackageVisibility : l1_2("protected_and_package", true) {
    override fun d(): l1_2 = k1_2.g_2.c

    override fun b(): String = "protected/*protected and package*/"

    override fun a(visibility: l1_2): Int? = when {
        this == visibility -> 0
        // Against k1_2.b_2.c the result is null rather than a number.
        visibility === k1_2.b_2.c -> null
        else -> if (k1_2.a.b(visibility)) 1 else -1
    }
}
