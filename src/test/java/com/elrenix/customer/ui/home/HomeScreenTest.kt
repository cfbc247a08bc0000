package com.elrenix.customer.ui.home

import com.elrenix.customer.json
import com.elrenix.customer.waitFor
import android.os.Looper
import android.view.ViewGroup
import backend.BackendServer
import com.elrenix.customer.ui.mine.activity.MineSettingAc
import com.elrenix.customer.ui.setting.activity.EnvAc
import cn.jpush.android.api.JPushInterface
import java.time.Duration
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.HomeFragment
import com.elrenix.customer.ui.family.fragment.RoomFragment
import com.elrenix.customer.ui.family.fragment.SceneMainFragment
import com.elrenix.customer.ui.mine.fragment.MineFragment
import com.elrenix.customer.ui.family.activity.FamilyWallPaperAc
import com.elrenix.customer.widget.ListenDialog
import com.elrenix.customer.R
import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C1/C2/G/F4/F5: HomeAc opened after a sign-in against the backend stand-in, as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class HomeScreenTest {
    companion object { const val PHONE = "13800000010" }
    private lateinit var server: BackendServer
    private lateinit var token: String
    private lateinit var spaceId: String

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty("backend.url", server.getUrl())
        val api = ApiClient.getService()
        val account = runBlocking { api.quickLoginByJpush(json("{\"loginToken\":\"jv:$PHONE\"}")) }.data!!
        HomeDataCache.instance.saveAccountInfo(account)
        // the user ticked the agreement on LoginAc
        MMKV.defaultMMKV().encode(HomeDataCache.instance.getStorageKey(9), true)
        token = account.aiotToken!!
        spaceId = runBlocking { api.getCheckedStructList(token) }.data!![0].spaceId
        server.sendMessage(PHONE, "notice", "Water off on Friday")
        runBlocking {
            api.createRoom(token, json("{\"spaceId\":\"$spaceId\",\"roomName\":\"Living room\",\"roomCode\":\"CUSTOM_ROOM\"}"))
            api.bindDeviceByMac(token, json("{\"spaceId\":\"$spaceId\",\"productId\":\"p-light\",\"mac\":\"AA:BB\"}"))
            api.createScene(token, json("{\"spaceId\":\"$spaceId\",\"name\":\"Good night\",\"indexFlag\":\"1\",\"launchList\":[{\"src\":\"user\"}]}"))
        }
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun homeLoadsTheHouseAndEachTabShows() {
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        waitFor { HomeDataCache.instance.roomNameList.contains("Living room") }
        waitFor { HomeDataCache.instance.deviceGroupMap.values.flatten().any { it.name == "Ceiling light" } }
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        waitFor { device.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        waitFor { HomeDataCache.instance.cardItemList.map { it.type }.contains("ai_home_card_light") }
        for ((page, type) in listOf(1 to SceneMainFragment::class.java, 3 to RoomFragment::class.java)) {
            device.viewPager!!.setCurrentItem(page, false)
            waitFor { device.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        }
        waitFor { HomeDataCache.instance.sceneList.map { it.name } == listOf("Good night") }
        home.switchTab(4)
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitFor { mine.view != null && mine.binding.tvName.text.toString() == ValidatorUtils.maskPhone(PHONE) }
        waitFor { mine.hasUnread }
    }

    @Test
    fun f5AnAlarmPushReachesHomeAndShowsTheWarning() {
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        JPushInterface.deliverMessage(home, "m1", "{\"content_type\":\"ai_notice_alarm\",\"extras\":{\"message\":\"Gas leak in the kitchen\"}}")
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            home.warningDialog?.isShowing == true
        }
    }

    @Test
    fun mineSettingsAndEnvironmentScreensOpenWithTheirLayouts() {
        HomeDataCache.instance.currentHouse = runBlocking { ApiClient.getService().getCheckedStructList(token) }.data!![0]
        for (screen in listOf(MineSettingAc::class.java, EnvAc::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.simpleName, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 0)
        }
    }

    /** J3, J4: the quick questions the home screen fetched show in the assistant's dialog under their shortcut types; the enums' commute modes on the travel settings. */
    @Test
    fun j3TheQuickQuestionsShowByTypeInTheAssistantDialog() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { HomeDataCache.instance.quickQuestionList.size == 4 && HomeDataCache.instance.aiEnum?.shortcutTypeEnum?.size == 2 }
        home.findViewById<View>(R.id.fab_center).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); ShadowDialog.getLatestDialog() is ListenDialog }
        val dialog = ShadowDialog.getLatestDialog() as ListenDialog
        for ((list, questions) in listOf(dialog.binding!!.healthRecyclerView to listOf("How did I sleep last night?", "Is my heart rate normal?"),
                dialog.binding!!.lifeRecyclerView to listOf("What is the weather today?", "Turn off all the lights"))) {
            list.measure(0, 0); list.layout(0, 0, 2000, 500)
            assertEquals(questions, (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        }
        val travel = Robolectric.buildActivity(com.elrenix.customer.ui.mine.activity.TravelSettingAc::class.java).setup().get()
        waitFor { com.elrenix.customer.row(travel.findViewById(R.id.recyclerViewCommuting), "Public transport") != null }
    }

    /** B15 then C1: a picked house wallpaper is kept; reset, the home screen takes the server's first one. */
    @Test
    fun aPickedHouseWallpaperIsKeptAndAResetTakesTheServersFirst() {
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { home.supportFragmentManager.fragments.any { it is DeviceFragment } && HomeDataCache.instance.currentHouse?.spaceId == spaceId }
        val key = HomeDataCache.instance.getStorageKey(6)
        fun pick(button: Int, item: Int) {
            val paper = Robolectric.buildActivity(FamilyWallPaperAc::class.java).setup().get()
            val list = paper.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { list.adapter?.itemCount == 3 }
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            list.getChildAt(item).performClick()
            paper.findViewById<View>(button).performClick()
        }
        pick(R.id.tv_confirm, 1)
        waitFor { MMKV.defaultMMKV().decodeString(key, "")!!.endsWith("/bg_sea.png") }
        pick(R.id.tv_cancel, 2)
        waitFor { MMKV.defaultMMKV().decodeString(key, "")!!.endsWith("/bg_dawn.png") }
    }
}
