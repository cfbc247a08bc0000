/*
 * Defines the "package" l1_2 visibility; a() gives 0 for itself, 1 when k1_2.a.b accepts the
 * argument, otherwise -1.
 */
package app.visibility

import tg.k1_2
import tg.l1_2

object PackageVisibility : l1_2("package", false) {
    override fun d(): l1_2 = k1_2.g_2.c

    override fun b(): String = "public/*package*/"

    override fun a(visibility: l1_2): Int? =
        if (this === visibility) 0 else if (k1_2.a.b(visibility)) 1 else -1
}
