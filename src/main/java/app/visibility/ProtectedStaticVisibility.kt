/*
 * Defines the "protected_static" l1_2 visibility, rendered as protected, keeping the inherited
 * a().
 */
package app.visibility

import tg.k1_2
import tg.l1_2

object ProtectedStaticVisibility : l1_2("protected_static", true) {
    override fun d(): l1_2 = k1_2.g_2.c

    override fun b(): String = "protected/*protected static*/"
}
