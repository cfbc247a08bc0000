package com.elrenix.customer.ui.home

import com.elrenix.customer.SignedIn
import com.elrenix.customer.PhoneHost
import android.location.LocationManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elrenix.customer.row
import com.elrenix.customer.waitFor
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.elrenix.customer.ui.mine.activity.MineSettingAc
import com.elrenix.customer.ui.setting.activity.EnvAc
import cn.jpush.android.api.JPushInterface
import java.time.Duration
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.ui.family.activity.DeviceInfoAc
import com.elrenix.customer.ui.family.activity.H5DetailAc
import com.elrenix.customer.ui.family.activity.TabletGalleryAc
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.HomeFragment
import com.elrenix.customer.ui.family.fragment.RoomFragment
import com.elrenix.customer.ui.family.fragment.SceneMainFragment
import com.elrenix.customer.ui.login.SplashAc
import com.elrenix.customer.ui.mine.fragment.MineFragment
import com.elrenix.customer.ui.family.activity.FamilyWallPaperAc
import com.elrenix.customer.widget.ListenDialog
import com.elrenix.customer.R
import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.elrenix.customer.json
import kotlinx.coroutines.runBlocking
import network.ApiClient

/** HomeAc as the launcher opens it after the shared sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class HomeScreenTest {
    companion object { const val PHONE = "13800000010" }
    @get:Rule val signedIn = SignedIn(PHONE)
    private val server get() = signedIn.server

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Builds [cls] (with the app's [intent]) and keeps it, so that it is closed after the test and its coroutines stop. */
    private fun <T : Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    @After
    fun closeScreens() = screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /** SplashAc, the launcher, checks the version and opens HomeAc for the stored sign-in. */
    private fun home(): HomeAc {
        val splash = open(SplashAc::class.java)
        return next(splash) as HomeAc
    }

    /** The home tab's card list of [home]. */
    private fun homeCards(home: HomeAc): androidx.recyclerview.widget.RecyclerView {
        until { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        until { device.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        return device.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerViewGroup
    }

    /** Runs the main looper, its clock going on 20 ms a turn (the sandbox's System clock is that clock), until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(500) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertTrue(done())
    }

    /** The screen [from] started, built with the intent the app gave it. */
    private fun next(from: Activity): Activity {
        var started: android.content.Intent? = null
        until { started = shadowOf(from).nextStartedActivity; started != null }
        return open(Class.forName(started!!.component!!.className) as Class<Activity>, started)
    }

    /** The texts of the app's last tip popup (showFailTip / showError). */
    private fun tip(): String? = TipUtils.popupWindow?.contentView?.let { v ->
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()
        all(v).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotEmpty() } }.joinToString()
    }

    /** The all-house tab (page 3 of the devices tab) once its grid lists [name]. */
    private fun allHouse(home: HomeAc, name: String): RoomFragment {
        until { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        until { device.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        device.viewPager!!.setCurrentItem(3, false)
        until { device.childFragmentManager.fragments.any { it is RoomFragment && it.view != null } }
        val room = device.childFragmentManager.fragments.filterIsInstance<RoomFragment>().first { it.view != null }
        until { row(room.binding.rvDevice, name) != null }
        return room
    }

    @Test
    fun homeLoadsTheHouseAndEachTabShows() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        server.sendMessage(PHONE, "notice", "Water off on Friday")
        val home = home()
        until { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        until { HomeDataCache.instance.deviceGroupMap.values.flatten().any { it.name == "Ceiling light" } }
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        until { device.childFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        until { HomeDataCache.instance.cardItemList.map { it.type }.contains("ai_home_card_light") }
        for ((page, type) in listOf(1 to SceneMainFragment::class.java, 3 to RoomFragment::class.java)) {
            device.viewPager!!.setCurrentItem(page, false)
            until { device.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        }
        home.switchTab(4)
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        until { mine.view != null && mine.binding.tvName.text.toString() == ValidatorUtils.maskPhone(PHONE) }
        until { mine.hasUnread }
    }

    /** A light's switch on its all-house tile turns it on; the stand-in keeps it, so a pull to refresh shows it on. */
    @Test
    fun aLightSwitchedOnItsTileStaysOn() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        val home = home()
        val room = allHouse(home, "Ceiling light")
        fun light() = room.getViewModel().deviceList.single { it.name == "Ceiling light" }
        assertEquals("0", light().switchOn)
        row(room.binding.rvDevice, "Ceiling light")!!.findViewById<View>(R.id.rl_device_online).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { light().switchOn == "1" }
    }

    /** "All on" on the home light card with no light online switches nothing and says so. */
    @Test
    fun allOnWithNoLightOnlineSaysSo() {
        val cards = homeCards(home())
        until { cards.measure(0, 0); cards.layout(0, 0, 1000, 5000); cards.findViewById<View>(R.id.rl_light_all_open) != null }
        cards.findViewById<View>(R.id.rl_light_all_open).performClick()
        until { tip() == "Setting device on line" }
    }

    /** A device with no room opens its info page, which offers the house's rooms and a new one (an empty name is refused);
     *  put in the new room, its tile opens the control panel from the stand-in, and the page's getInitData gets the device. */
    @Test
    fun aRoomlessDeviceIsPutInANewRoomThenItsPanelOpens() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        val home = home()
        val room = allHouse(home, "Ceiling light")
        row(room.binding.rvDevice, "Ceiling light")!!.performClick()
        val info = next(home) as DeviceInfoAc
        val chips = info.findViewById<ViewGroup>(R.id.flow_layout)
        until { chips.childCount > 0 }
        val app = RuntimeEnvironment.getApplication()
        fun popup(text: String) {
            val popup = shadowOf(app).latestPopupWindow.contentView
            popup.findViewById<EditText>(R.id.edit_content).setText(text)
            popup.findViewById<View>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        info.findViewById<View>(R.id.rl_name).performClick()
        popup("")
        until { tip() == "Device info input name tip" }
        shadowOf(app).latestPopupWindow.dismiss()
        chips.getChildAt(chips.childCount - 1).performClick()
        popup("Living room")
        assertTrue(row(chips, "Livin...") != null)
        info.findViewById<View>(R.id.tv_confirm).performClick()
        until { info.isFinishing }
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { room.getViewModel().deviceList.any { it.roomName == "Living room" } }
        row(room.binding.rvDevice, "Ceiling light")!!.performClick()
        val panel = next(home) as H5DetailAc
        val web = shadowOf(panel.findViewById<WebView>(R.id.safeWebView))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(server.getUrl() + "/?darkMode="))
        // the page asks the bridge for its data; the answer goes back to it before the dark mode
        (web.getJavascriptInterface("Android") as bridge.H5Interface).sendMessageToHost("{\"action\":\"getInitData\",\"key\":\"init\"}")
        val looper = shadowOf(Looper.getMainLooper())
        var answer = ""
        while (!looper.isIdle && !answer.contains("setInitData")) { looper.runOneTask(); answer = web.lastEvaluatedJavascript ?: "" }
        assertTrue(answer, answer.contains("Ceiling light"))
        assertTrue(answer, Regex("spaceId\\W+${HomeDataCache.instance.currentHouse!!.spaceId}\\W").containsMatchIn(answer))
        assertTrue(answer, Regex("pid\\W+p-light\\W").containsMatchIn(answer))
    }

    /** The home light card opens its group page, whose all-house tab lists the light; selected there after it was removed on the
     *  server, its delete is refused: the refusal shows and the loading shown on confirm closes. */
    @Test
    fun theLightCardOpensItsGroupPageListingTheLightWhoseRefusedDeleteClosesItsLoading() {
        val id = server.bindDevice(PHONE, "p-light", "AA:BB")
        val home = home()
        val cards = homeCards(home)
        until { row(cards, "ai_home_card_light") != null }
        row(cards, "ai_home_card_light")!!.performClick()
        val group = next(home) as com.elrenix.customer.ui.family.activity.DeviceGroupDetailAc
        until { group.supportFragmentManager.fragments.any { it is DeviceFragment && it.view != null } }
        val pages = group.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().childFragmentManager
        fun tile() = pages.fragments.filterIsInstance<RoomFragment>().firstNotNullOfOrNull { if (it.view != null) row(it.binding.rvDevice, "Ceiling light") else null }
        until { tile() != null }
        tile()!!.performLongClick()
        until { group.binding.bottomTabLayout.visibility == View.VISIBLE && group.binding.deviceDeleteLayout.visibility == View.VISIBLE }
        runBlocking { ApiClient.getService().deleteDevicesBatch(signedIn.token, mapOf("deviceIds" to id)) } // removed elsewhere meanwhile
        group.binding.deviceDeleteLayout.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_confirm).performClick()
        until { tip() == "no such device" }
        assertEquals(false, group.loadingDialog!!.isShowing)
    }

    /** A long-pressed tile enters multi-select; the edit bar renames it (with nothing selected it says so), then deletes it. */
    @Test
    fun aSelectedDeviceIsRenamedThenDeleted() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        server.bindDevice(PHONE, "p-air", "AA:CC")
        val home = home()
        val room = allHouse(home, "Ceiling light")
        fun tile(name: String) = row(room.binding.rvDevice, name)!!
        tile("Ceiling light").performLongClick()
        until { home.binding.llEditBar.visibility == View.VISIBLE }
        tile("Ceiling light").performClick()
        home.binding.llRenameDevice.performClick()
        until { tip() == "Long mode device delete empty" }
        tile("Ceiling light").performClick()
        Thread.sleep(650) // the edit bar's buttons take one tap in 600 ms
        home.binding.llRenameDevice.performClick()
        val edit = home.popEdit.contentView
        edit.findViewById<EditText>(R.id.et_family_name).setText("Desk lamp")
        edit.findViewById<View>(R.id.tv_ok).performClick()
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { row(room.binding.rvDevice, "Desk lamp") != null }
        tile("Air tester").performLongClick()
        home.binding.llDeleteDevice.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_confirm).performClick()
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { room.getViewModel().deviceList.none { it.name == "Air tester" } }
        assertEquals(listOf("Desk lamp"), room.getViewModel().deviceList.map { it.name })
    }

    /** A tile dragged before another on the all-house grid (the touch helper's onMove, then clearView as the finger lifts) keeps its place when the list is read again. */
    @Test
    fun aDraggedTileKeepsItsPlace() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        server.bindDevice(PHONE, "p-air", "AA:CC")
        val home = home()
        val room = allHouse(home, "Air tester")
        val grid = room.binding.rvDevice
        val pull = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout
        until { // made once the grid's adapter stands: pulled again until a reload has made it
            val settled = pull.state == com.scwang.smart.refresh.layout.constant.RefreshState.None
            if (settled && room.getDeviceItemTouchHelper() == null) pull.autoRefresh()
            settled && room.getDeviceItemTouchHelper() != null
        }
        val helper = room.getDeviceItemTouchHelper()!!
        val callback = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as androidx.recyclerview.widget.ItemTouchHelper.Callback
        row(grid, "Air tester")
        val (light, air) = listOf(0, 1).map { grid.findViewHolderForAdapterPosition(it)!! }
        assertEquals(listOf("Ceiling light", "Air tester"), room.getViewModel().deviceList.map { it.name })
        callback.onMove(grid, air, light)
        callback.clearView(grid, air)
        val dragged = room.getViewModel().deviceList.first()
        until { (0 until grid.itemDecorationCount).none { grid.getItemDecorationAt(it) === helper } } // saved, the grid leaves drag mode
        pull.autoRefresh()
        until { room.getViewModel().deviceList.none { it === dragged } && room.getViewModel().deviceList.size == 2 }
        assertEquals(listOf("Air tester", "Ceiling light"), room.getViewModel().deviceList.map { it.name })
    }

    /** The card manager (a card with no options says so when tapped) hides the usage card and saves it: after a pull the home tab
     *  no longer shows it, and the manager opened again has it hidden; shown again there, it is back on the home tab. */
    @Test
    fun aCardHiddenInTheCardManagerLeavesTheHomeTabAndComesBack() {
        val home = home()
        val cards = homeCards(home)
        until { row(cards, "ai_home_card_usage") != null && HomeDataCache.instance.aiEnum != null }
        home.findViewById<View>(R.id.ll_card_manage).performClick()
        var manage = next(home) as com.elrenix.customer.ui.family.activity.CardManageAc
        until { row(manage.binding.recyclerView, "ai_home_card_env") != null }
        row(manage.binding.recyclerView, "ai_home_card_env")!!.performClick()
        until { tip() == "Null data tip" }
        row(manage.binding.recyclerView, "ai_home_card_usage")!!.findViewById<View>(R.id.iv_select).performClick()
        manage.binding.btnConfirm.performClick()
        until { manage.isFinishing }
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { HomeDataCache.instance.cardItems.single { it.type == "ai_home_card_usage" }.status == 0 }
        until { row(cards, "ai_home_card_usage") == null }
        assertTrue(row(cards, "ai_home_card_safe") != null)
        Thread.sleep(650)
        home.findViewById<View>(R.id.ll_card_manage).performClick()
        manage = next(home) as com.elrenix.customer.ui.family.activity.CardManageAc
        until { row(manage.binding.recyclerView, "ai_home_card_usage") != null }
        assertEquals(false, row(manage.binding.recyclerView, "ai_home_card_usage")!!.findViewById<View>(R.id.iv_select).isSelected)
        assertEquals(true, row(manage.binding.recyclerView, "ai_home_card_safe")!!.findViewById<View>(R.id.iv_select).isSelected)
        row(manage.binding.recyclerView, "ai_home_card_usage")!!.findViewById<View>(R.id.iv_select).performClick()
        manage.binding.btnConfirm.performClick()
        until { manage.isFinishing }
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { row(cards, "ai_home_card_usage") != null }
    }

    /** A manual scene that turns the light on, made from the
     *  home-scene screen and put on the home page; its all-house tile runs it (the light shows on), then the multi-select bar hides it. */
    @Test
    fun aHomeSceneRunsFromItsTileThenIsHidden() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        val home = home()
        val room = allHouse(home, "Ceiling light")
        val add = open(com.elrenix.customer.ui.family.activity.AddMainSceneAc::class.java)
        add.binding.addManualTips.performClick()
        val create = next(add)
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        val devices = next(create)
        until { row(devices.findViewById(R.id.recyclerViewDevice), "Ceiling light") != null }
        row(devices.findViewById(R.id.recyclerViewDevice), "Ceiling light")!!.performClick()
        val tpl = next(devices)
        until { row(tpl.findViewById(R.id.recyclerView), "Turn on") != null }
        row(tpl.findViewById(R.id.recyclerView), "Turn on")!!.performClick()
        tpl.findViewById<View>(R.id.iv_right).performClick()
        create.findViewById<View>(R.id.tv_confirm).performClick()
        until { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(R.id.edit_content) != null }
        val name = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        name.findViewById<EditText>(R.id.edit_content).setText("Evening")
        name.findViewById<View>(R.id.btn_confirm).performClick()
        until { create.isFinishing }
        add.binding.refreshLayout.autoRefresh()
        until { row(add.binding.recyclerView, "Evening") != null }
        row(add.binding.recyclerView, "Evening")!!.findViewById<View>(R.id.switch_show).performClick()
        until { HomeDataCache.instance.sceneList.any { it.name == "Evening" } }
        add.finish()
        val pull = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout
        fun refresh() { until { pull.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }; pull.autoRefresh() }
        refresh()
        until { row(room.binding.rvScene, "Evening") != null }
        row(room.binding.rvScene, "Evening")!!.performClick()
        Thread.sleep(650)
        refresh()
        until { room.getViewModel().deviceList.single().switchOn == "1" }
        row(room.binding.rvScene, "Evening")!!.performLongClick()
        until { home.binding.llSceneEdit.visibility == View.VISIBLE }
        home.binding.llHideScene.performClick()
        refresh()
        until { row(room.binding.rvScene, "Evening") == null }
        val again = open(com.elrenix.customer.ui.family.activity.AddMainSceneAc::class.java)
        until { row(again.binding.recyclerView, "Evening") != null }
        assertEquals(false, row(again.binding.recyclerView, "Evening")!!.findViewById<com.elrenix.customer.widget.SwitchButtonView>(R.id.switch_show).switchStatus)
    }

    /** The home cards stay after a pull (back from the all-house grid) and after a house switch, whose home tab is made anew. */
    @Test
    fun theCardsStayAfterAPullAndAHouseSwitch() {
        server.bindDevice(PHONE, "p-light", "AA:BB")
        runBlocking { ApiClient.getService().createDefaultHouse(signedIn.token, json("{\"spaceName\":\"Beach house\"}")) }
        val home = home()
        until { row(homeCards(home), "ai_home_card_light") != null }
        allHouse(home, "Ceiling light") // the all-house grid, then back to the home tab after a pull
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        until { device.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        device.binding.refreshLayout.autoRefresh()
        until { device.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        device.viewPager!!.setCurrentItem(0, false)
        until { row(homeCards(home), "ai_home_card_light") != null }
        val before = device.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false)
        until { home.binding.recyclerView.adapter?.itemCount == 2 }
        row(home.binding.recyclerView, "Beach house")!!.performClick()
        until { HomeDataCache.instance.currentHouse?.spaceName == "Beach house" }
        until { device.childFragmentManager.fragments.none { it === before } }
        until { row(homeCards(home), "ai_home_card_light") != null }
    }

    /** The environment card's room picker takes the room that holds the air tester and shows its readings, also after a pull; a room
     *  without an environment device is refused. */
    @Test
    fun theEnvironmentCardTakesOnlyARoomWithAnEnvironmentDevice() {
        val air = server.bindDevice(PHONE, "p-air", "AA:CC")
        server.reportEnv(air, "24", "40", "12")
        runBlocking {
            val space = ApiClient.getService().getCheckedStructList(signedIn.token).data!![0].spaceId
            for (room in listOf("Bedroom", "Living room")) ApiClient.getService().createRoom(signedIn.token, json("{\"spaceId\":\"$space\",\"roomName\":\"$room\"}"))
            ApiClient.getService().addDeviceToRoom(signedIn.token, json("{\"deviceId\":\"$air\",\"roomName\":\"Living room\"}"))
        }
        val home = home()
        val cards = homeCards(home)
        until { row(cards, "ai_home_card_env") != null && HomeDataCache.instance.roomList.size == 2 && HomeDataCache.instance.aiEnum != null }
        fun pick(room: String) {
            row(cards, "ai_home_card_env")!!.findViewById<View>(R.id.rl_select).performClick()
            row(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, room)!!.performClick()
        }
        pick("Bedroom")
        until { tip() == "Home env select room tip" }
        Thread.sleep(650) // the room picker takes one tap in 600 ms
        pick("Living room")
        until { row(cards, "24°C") != null }
        assertEquals("Living room", row(cards, "ai_home_card_env")!!.findViewById<TextView>(R.id.tv_room_name).text.toString())
        assertTrue(row(cards, "40%") != null)
        val card = HomeDataCache.instance.cardItemList.first { it.type == "ai_home_card_env" }
        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().binding.refreshLayout.autoRefresh()
        until { HomeDataCache.instance.cardItemList.none { it === card } } // the pull's new cards
        until { row(cards, "24°C") != null && HomeDataCache.instance.cardItemList.first { it.type == "ai_home_card_env" }.envData != null }
    }

    /** The home tab's sensor group opens the sensor group page, whose sensor card lists the door sensor's event and opens the sensor history. */
    @Test
    fun theSensorGroupPageOpensTheSensorHistory() {
        server.reportSensor(server.bindDevice(PHONE, "p-door", "AA:DD"), "Door opened")
        val home = home()
        homeCards(home)
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        device.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.playLayout.performClick()
        val group = next(home) as com.elrenix.customer.ui.family.activity.DeviceGroupDetailAc
        until { group.supportFragmentManager.fragments.any { it is DeviceFragment && it.view != null } }
        val pages = group.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().childFragmentManager
        fun sensorCard() = pages.fragments.filterIsInstance<RoomFragment>().firstOrNull { it.view != null }?.binding?.includeSensor?.llSensor
        until { sensorCard()?.visibility == View.VISIBLE }
        sensorCard()!!.performClick()
        val history = next(group) as com.elrenix.customer.ui.setting.activity.SensorAc
        until { history.viewModel.sceneLogs.map { it.eventName } == listOf("Door opened") }
    }

    /** Each home card shows its own holder: the safe card its exception tip, the usage card the energy tip. */
    @Test
    fun theSafeAndUsageCardsEachShowTheirOwnTip() {
        val cards = homeCards(home())
        until { row(cards, "ai_home_card_usage") != null }
        assertEquals("Safe not exception tip", row(cards, "ai_home_card_safe")!!.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("Energy tip", row(cards, "ai_home_card_usage")!!.findViewById<TextView>(R.id.tv_data_num).text.toString())
    }

    /** Mine tab: the house's members are counted once the house list is in, and the gallery row opens the house tablet's album. */
    @Test
    fun theMineTabCountsTheMembersAndOpensTheTabletGallery() {
        val home = home()
        until { HomeDataCache.instance.currentHouse != null }
        home.switchTab(4)
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        until { mine.view != null && mine.binding.tvInfo.text.toString() == "Family num 1" }
        row(mine.requireView(), "Device gallery")!!.performClick()
        val gallery = next(home) as TabletGalleryAc
        until { gallery.binding.deviceGalleryCount.text.toString() == "Device gallery count 100" }
    }

    /** An alarm push shows the warning; its "not today" holds back the next alarm of that kind. */
    @Test
    fun anAlarmPushShowsTheWarningAndNotTodayHoldsBackTheNext() {
        val home = home()
        until { home.supportFragmentManager.fragments.any { it is DeviceFragment } }
        val alarm = "{\"content_type\":\"ai_notice_alarm\",\"extras\":{\"message\":\"Gas leak in the kitchen\"}}"
        JPushInterface.deliverMessage(home, "m1", alarm)
        until { home.warningDialog?.isShowing == true }
        val warning = home.warningDialog!!
        warning.findViewById<View>(R.id.rl_no_waring_today).performClick()
        until { !warning.isShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        JPushInterface.deliverMessage(home, "m2", alarm)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(home.warningDialog === warning && !warning.isShowing)
    }

    /** A device's state push (the light switched by its own button) reloads the all-house grid: its tile shows it on. */
    @Test
    fun aDeviceStatePushTurnsItsTileOn() {
        val id = server.bindDevice(PHONE, "p-light", "AA:BB")
        val home = home()
        val room = allHouse(home, "Ceiling light")
        fun light() = room.getViewModel().deviceList.single { it.name == "Ceiling light" }
        assertEquals("0", light().switchOn)
        JPushInterface.deliverMessage(home, "m3", server.switchDevice(id, "1"))
        until { light().switchOn == "1" }
    }

    /** The phone's location reaches HomeAc (listening to the passive provider); the stand-in's area for it goes to analytics. */
    @Test
    fun theLocationsAreaGoesToAnalytics() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = home()
        until { home in shadowOf(home.getSystemService(LocationManager::class.java)).locationUpdateListeners }
        val areas = java.util.concurrent.CopyOnWriteArrayList<String>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { _, p -> areas += p.optString(home.getString(R.string.attr_name_area)); true }
        try {
            PhoneHost.locate(31.2, 121.5, home)
            until { "ShanghaiShanghai" in areas }
            assertEquals("31.2,121.5", HomeDataCache.instance.location)
        } finally {
            SensorsDataAPI.sharedInstance().setTrackEventCallBack(null)
        }
    }

    @Test
    fun mineSettingsAndEnvironmentScreensOpenWithTheirLayouts() {
        val home = home()
        until { HomeDataCache.instance.currentHouse != null }
        for (screen in listOf(MineSettingAc::class.java, EnvAc::class.java)) {
            val activity = open(screen)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.simpleName, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 0)
        }
        home.finish()
    }

    /** The quick questions the home screen fetched show in the assistant's dialog under their shortcut types; the enums' commute modes on the travel settings. */
    @Test
    fun theQuickQuestionsShowByTypeInTheAssistantDialog() {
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

    /** A picked house wallpaper is kept; reset, the home screen takes the server's first one. */
    @Test
    fun aPickedHouseWallpaperIsKeptAndAResetTakesTheServersFirst() {
        val home = home()
        until { home.supportFragmentManager.fragments.any { it is DeviceFragment } && HomeDataCache.instance.currentHouse != null }
        val key = HomeDataCache.instance.getStorageKey(6)
        fun pick(button: Int, item: Int) {
            val paper = open(FamilyWallPaperAc::class.java)
            val list = paper.findViewById<RecyclerView>(R.id.recyclerView)
            until { list.adapter?.itemCount == 3 }
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            list.getChildAt(item).performClick()
            paper.findViewById<View>(button).performClick()
        }
        pick(R.id.tv_confirm, 1)
        until { MMKV.defaultMMKV().decodeString(key, "")!!.endsWith("/bg_sea.png") }
        pick(R.id.tv_cancel, 2)
        until { MMKV.defaultMMKV().decodeString(key, "")!!.endsWith("/bg_dawn.png") }
    }
}
