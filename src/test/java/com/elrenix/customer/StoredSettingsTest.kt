package com.elrenix.customer

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app keeps its settings in MMKV (here backed by SharedPreferences). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredSettingsTest {

    @Before
    fun initialize() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun valuesWrittenThroughDefaultMmkvAreReadBackByEveryInstance() {
        val writer = MMKV.defaultMMKV()
        writer.encode("DISPLAY_MODE", 2)
        writer.encode("APP_LAUNCH", false)
        writer.encode("ACCOUNT_INFO", "{\"accountId\":\"a1\"}")

        val reader = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        assertEquals(2, reader.decodeInt("DISPLAY_MODE", 0))
        assertFalse(reader.decodeBool("APP_LAUNCH", true))
        assertEquals("{\"accountId\":\"a1\"}", reader.decodeString("ACCOUNT_INFO", ""))
        assertEquals("1.0.0", reader.decodeString("PAGE_DETAIL_VERSION", "1.0.0"))
    }

    @Test
    fun clearAllDropsEveryStoredValue() {
        MMKV.defaultMMKV().encode("card_bind_state", true)
        MMKV.defaultMMKV().clearAll()
        assertFalse(MMKV.defaultMMKV().decodeBool("card_bind_state"))
        assertTrue(MMKV.defaultMMKV().decodeBool("APP_LAUNCH", true))
    }
}
