/*
 * Checks HomeDataCache against MMKV. A saved account reads back equal. clearUserData drops the
 * account but leaves the boolean under getStorageKey(9) and the DISPLAY_MODE value in place. A
 * region saved through the shared instance is visible to a freshly initialised HomeDataCache.
 */
package com.elrenix.commonmodule.utils

import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.RegionBeanItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in account lives in MMKV (the sign-ins save it, the start reads it, the logout clears it). */
@RunWith(RobolectricTestRunner::class)
class HomeDataCacheAccountTest {
    @Test
    fun accountRoundTripsThroughTheStoreAndLogoutKeepsConsentAndDisplayMode() {
        val cache = HomeDataCache.instance
        val account = AccountIdBean("13800138000", "a1", "token-1", "0")
        cache.saveAccountInfo(account)
        assertEquals(account, cache.getCacheAccountInfo())

        HomeDataCache.mmkvStore.encode("DISPLAY_MODE", 2)
        cache.clearUserData()
        assertNull(cache.getCacheAccountInfo())
        // With false given as the default, a true result means a stored true exists under this key
        // and clearUserData left it in place.
        assertTrue(HomeDataCache.mmkvStore.decodeBool(cache.getStorageKey(9), false))
        assertEquals(2, HomeDataCache.mmkvStore.decodeInt("DISPLAY_MODE", 0))
    }

    @Test
    fun regionChosenOnTheCityScreenIsReadBackAfterARestart() {
        val region = RegionBeanItem(areaCode = "310000", locationId = "101020100", name = "上海")
        HomeDataCache.instance.saveRegion(region)
        // A new instance with init() plays a restart, so the region must be read back from MMKV
        // rather than from the shared instance's memory.
        assertEquals(region, HomeDataCache().apply { init() }.region)
    }
}
