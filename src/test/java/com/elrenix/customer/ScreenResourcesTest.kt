package com.elrenix.customer

import android.inputmethodservice.Keyboard
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The screens' resources: every layout inflates under the app theme; the car-number keyboards parse. */
@RunWith(RobolectricTestRunner::class)
class ScreenResourcesTest {

    @Test
    fun everyAppLayoutInflates() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app) // as LoginViewModel/HomeAcViewModel do before any SimpleDraweeView is shown
        val context = ContextThemeWrapper(app, R.style.Theme_Customer)
        val inflater = LayoutInflater.from(context)
        val own = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val layouts = R.layout::class.java.fields.filter { it.name in own }
        assertEquals(own, layouts.map { it.name }.toSet())
        val failures = mutableListOf<String>()
        val notBuilt = sortedSetOf<String>()
        for (f in layouts) {
            try {
                inflater.inflate(f.getInt(null), FrameLayout(context), false)
            } catch (e: Throwable) {
                val missing = generateSequence<Throwable>(e) { it.cause }
                    .firstOrNull { it is ClassNotFoundException || it is NoClassDefFoundError }
                    ?.message?.replace('/', '.')
                if (missing != null && notBuiltYet(missing)) notBuilt += "$missing (${f.name})"
                else failures += "${f.name}: $e"
            }
        }
        if (notBuilt.isNotEmpty()) println("View classes not built yet:\n  " + notBuilt.joinToString("\n  "))
        assertEquals(emptyList<String>(), failures)
    }

    /** CarNumberActivity switches keyboards on -1/-2, deletes on -3 and types any other code as a character. */
    @Test
    fun carNumberKeyboardsHaveTheirControlKeys() {
        val app = RuntimeEnvironment.getApplication()
        val codes = { id: Int -> Keyboard(app, id).keys.map { it.codes[0] } }
        val provinces = codes(R.xml.province_abbreviation)
        val plate = codes(R.xml.number_or_letters)
        assertTrue(provinces.containsAll(listOf(-1, -3)) && plate.containsAll(listOf(-2, -3, '0'.code, 'A'.code)))
        assertTrue(provinces.filter { it > 0 }.all { Character.UnicodeScript.of(it) == Character.UnicodeScript.HAN })
    }

    /** A class of the project's own code, or of a library stand-in, that is not on the build list yet (one on the list is never excused). */
    private fun notBuiltYet(name: String): Boolean {
        val source = name.substringBefore('$').replace('.', '/')
        if (File("target/build-src/$source.kt").exists() || File("target/build-src/$source.java").exists()) return false
        val dir = name.substringBeforeLast('.').replace('.', '/')
        return File("src/main/java/$dir").isDirectory ||
            File("stubs").listFiles().orEmpty().any { File(it, dir).isDirectory } ||
            !name.startsWith("android") && javaClass.classLoader!!.getResource(dir) == null
    }
}
