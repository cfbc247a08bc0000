package com.elrenix.customer.ui.function

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.SignedIn
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.RoomFragment
import com.elrenix.customer.ui.family.fragment.SceneMainFragment
import com.elrenix.customer.ui.function.fragment.FunctionFragment
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.json
import com.elrenix.customer.waitFor
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Smart tab's jobs (E), from HomeAc after the shared sign-in, through the rows, popups and buttons a user taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class SceneScreensTest {
    @get:Rule val signedIn = SignedIn("13800000026")
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeAc
    private lateinit var smart: FunctionFragment

    @Before
    fun openTheSmartTab() {
        // The light the user added earlier (job D; a light can't be bound through the add-device screens).
        signedIn.server.bindDevice(signedIn.phone, "p-light", "AA:01")
        home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { HomeDataCache.instance.currentHouse != null }
        home.findViewById<View>(R.id.meemu_function).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is FunctionFragment && it.view != null } }
        smart = home.supportFragmentManager.fragments.filterIsInstance<FunctionFragment>().single()
        waitFor { smart.viewModel.pageItems.size == 4 }
    }

    private fun next(from: Activity): Activity {
        var started: android.content.Intent? = null // the next screen, not a permission request
        waitFor { started = started ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }; started != null }
        return Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<Activity>, started).setup().get()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tip() = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    private fun has(list: RecyclerView, text: String): Boolean {
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).any { text in texts(list.getChildAt(it)) }
    }

    /** The row of list that shows text, once listed. */
    private fun row(list: RecyclerView, text: String): View {
        waitFor { has(list, text) }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun list(owner: Activity, id: Int) = owner.findViewById<RecyclerView>(id)

    /** The Smart tab's add button, then the popup's row at position (automation, manual, multi-control, skill). */
    private fun add(position: Int): Activity {
        smart.view!!.findViewById<View>(R.id.iv_add).performClick()
        val rows = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(position).performClick()
        return next(home)
    }

    /** Types text into the name popup last shown and confirms it. */
    private fun typeName(text: String) {
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<TextView>(R.id.edit_content).text = text
        popup.findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** The create screen's confirm, named [name] in the popup it shows, until the screen closes. */
    private fun saveAs(create: Activity, name: String) {
        create.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.edit_content) != null }
        typeName(name)
        waitFor { create.isFinishing }
    }

    /** A device's function picked on SceneDeviceTplAc, opened from the device's row, and saved. */
    private fun pickFunction(from: Activity, devices: Int, device: String, function: String) {
        row(list(from, devices), device).performClick()
        val tpl = next(from)
        row(list(tpl, R.id.recyclerView), function).performClick()
        tpl.findViewById<View>(R.id.iv_right).performClick()
    }

    /** Pulls the page's list down to refresh it (again while a pull is still settling) until done holds. */
    private fun pull(page: View, done: () -> Boolean = { true }) = waitFor {
        page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        done()
    }

    private fun page(position: Int): View {
        smart.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        return smart.viewModel.pageItems[position].view!!
    }

    /** A manual scene with a device action, named (not with nothing), listed, reopened with its action, renamed (not to nothing) and deleted from its row. */
    @Test
    fun aManualSceneWithADeviceActionIsRenamedAndDeletedFromItsRow() {
        val create = add(1)
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        pickFunction(next(create), R.id.recyclerViewDevice, "Ceiling light", "Turn on")
        row(list(create, R.id.recyclerView_action), "Turn on")
        create.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.edit_content) != null }
        typeName("")
        assertEquals(app.getString(R.string.function_create_page_input_name_title_tips), tip())
        typeName("Evening")
        waitFor { create.isFinishing }
        val manual = page(1).findViewById<RecyclerView>(R.id.recyclerView)
        row(manual, "Evening").findViewById<View>(R.id.rl_item).performClick()
        val reopened = next(home)
        assertEquals(listOf("Ceiling light", "Turn on"), texts(row(list(reopened, R.id.recyclerView_action), "Turn on")).filter { it.isNotEmpty() })
        reopened.onBackPressed()
        row(manual, "Evening").findViewById<View>(R.id.btnRename).performClick()
        typeName("")
        assertEquals(app.getString(R.string.function_create_page_input_name_title_tips), tip())
        typeName("Night")
        waitFor { has(manual, "Night") && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing } // the list reloads on the rename's answer, its loading gone
        row(manual, "Night").findViewById<View>(R.id.btnDelete).performClick()
        waitFor { tip() == app.getString(R.string.function_create_page_delete_scene_success_tips) }
        waitFor { manual.adapter!!.itemCount == 0 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing } // the list reloads on the delete's answer, its loading gone
    }

    /** A manual scene that turns the light on, run from its row's button in the Smart tab's manual list; the light's tile on the all-house tab shows it on. */
    @Test
    fun aManualSceneRunFromItsRowTurnsTheLightOn() {
        val create = add(1)
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        pickFunction(next(create), R.id.recyclerViewDevice, "Ceiling light", "Turn on")
        saveAs(create, "Lights on")
        val manual = page(1).findViewById<RecyclerView>(R.id.recyclerView)
        row(manual, "Lights on").findViewById<View>(R.id.iv_action).performClick()
        home.findViewById<View>(R.id.meemu_device).performClick()
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        device.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        waitFor { device.childFragmentManager.fragments.any { it is RoomFragment && it.view != null } }
        val tiles = device.childFragmentManager.fragments.filterIsInstance<RoomFragment>().first { it.view != null }.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        pull(device.view!!) { shadowOf(row(tiles, "Ceiling light").findViewById<ImageView>(R.id.iv_device_online).drawable).createdFromResId == R.mipmap.device_open }
    }

    /** An automation's effective time (not without a repeat), a window from the picker's times on weekends, shows Sunday and Saturday. */
    @Test
    fun anAutomationIsEffectiveInATimeWindowOnWeekends() {
        val create = add(0)
        create.findViewById<View>(R.id.rl_time).performClick()
        val additional = next(create)
        additional.findViewById<View>(R.id.rl_content).performClick()
        val setting = next(additional)
        setting.findViewById<View>(R.id.rl_some).performClick()
        setting.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(app.getString(R.string.scene_create_launch_time_repeat_not_select), tip())
        for (time in listOf(R.id.rl_start, R.id.rl_end)) {
            setting.findViewById<View>(time).performClick()
            setting.findViewById<View>(R.id.tv_finish).performClick()
        }
        setting.findViewById<View>(R.id.rl_repeat).performClick()
        val repeat = next(setting)
        row(list(repeat, R.id.recyclerView), "Weekends").performClick()
        repeat.findViewById<View>(R.id.iv_back).performClick()
        waitFor { setting.findViewById<TextView>(R.id.tv_repeat).text.toString() == "Weekends" }
        Thread.sleep(600) // the button takes one click per 600 ms
        setting.findViewById<View>(R.id.tv_next).performClick()
        waitFor { additional.isFinishing && create.findViewById<TextView>(R.id.tv_time_week).text.toString() == "Sunday Saturday" }
    }

    /** An automation (not without a condition) whose condition and action are the light's, listed and switched on from its row. */
    @Test
    fun anAutomationOnADeviceConditionIsSwitchedOnFromItsRow() {
        val create = add(0)
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        pickFunction(next(create), R.id.recyclerViewDevice, "Ceiling light", "Turn off")
        create.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(app.getString(R.string.scene_create_no_launch), tip())
        create.findViewById<View>(R.id.rl_launch_empty).performClick()
        pickFunction(next(create), R.id.recyclerViewDevice, "Ceiling light", "Turned on")
        row(list(create, R.id.recyclerView_launch), "Turned on")
        Thread.sleep(600) // the button takes one click per 600 ms
        saveAs(create, "Lights follow")
        val autoPage = page(0)
        val autos = autoPage.findViewById<RecyclerView>(R.id.recyclerView)
        pull(autoPage) { has(autos, "Lights follow") }
        val switch = row(autos, "Lights follow").findViewById<com.elrenix.customer.widget.SwitchButtonView>(R.id.switch_auto)
        assertTrue(!switch.switchStatus)
        row(autos, "Lights follow").findViewById<View>(R.id.rl_switch).performClick()
        pull(autoPage)
        waitFor { row(autos, "Lights follow").findViewById<com.elrenix.customer.widget.SwitchButtonView>(R.id.switch_auto).switchStatus }
    }

    /** Two wall switches under the gateway grouped, the group listed and renamed from its row; its edit screen names the members and keeps two. */
    @Test
    fun aMultiControlGroupOfTwoSwitchesIsRenamedAndKeepsTwoMembers() {
        val gateway = signedIn.server.bindDevice(signedIn.phone, "p-gateway", "GW-26")
        repeat(2) { signedIn.server.bindDevice(signedIn.phone, "p-switch", "SW-$it", gateway) } // two wall switches joined through it (job D)
        val select = add(2)
        row(list(select, R.id.recyclerView), "Zigbee gateway").performClick()
        val create = next(select) as androidx.fragment.app.FragmentActivity
        waitFor { create.supportFragmentManager.fragments.any { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 } }
        val switches = create.supportFragmentManager.fragments.first { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
            .view!!.findViewById<RecyclerView>(R.id.recyclerView)
        switches.measure(0, 0); switches.layout(0, 0, 1000, 3000)
        for (i in 0..1) {
            val keys = switches.getChildAt(i).findViewById<RecyclerView>(R.id.recycler_view)
            row(keys, "switch_1").findViewById<View>(R.id.rl_item).performClick()
        }
        create.findViewById<View>(R.id.btn_confirm).performClick()
        typeName("Hall")
        waitFor { create.isFinishing }
        val groupPage = page(2)
        val groups = groupPage.findViewById<RecyclerView>(R.id.recyclerView)
        row(groups, "Hall").findViewById<View>(R.id.btnRename).performClick()
        typeName("Stairs")
        pull(groupPage) { has(groups, "Stairs") }
        row(groups, "Stairs").findViewById<View>(R.id.rl_item).performClick()
        val edit = next(home)
        val members = list(edit, R.id.recycler_view)
        row(members, "Wall switch")
        assertEquals(2, members.adapter!!.itemCount)
        members.getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(app.getString(R.string.multi_control_delete_tip), tip())
    }

    /** On a new voice skill [create]: the typed [phrase], then the action kind at [kind] in the action popup; returns the screen it opens. */
    private fun skillAction(create: Activity, phrase: String, kind: Int): Activity {
        create.findViewById<View>(R.id.rl_launch_empty).performClick()
        val corpus = next(create)
        corpus.findViewById<TextView>(R.id.et_corpus).text = phrase
        corpus.findViewById<View>(R.id.tv_next).performClick()
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        val kinds = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        kinds.measure(0, 0); kinds.layout(0, 0, 1000, 2000)
        kinds.getChildAt(kind).performClick()
        return next(create)
    }

    /** A voice skill (not without a phrase) with a typed phrase and the light as its action, listed; the phrase is suggested for the next skill; deleted from its row. */
    @Test
    fun aVoiceSkillWithADeviceActionIsListedSuggestedAndDeletedFromItsRow() {
        val create = add(3)
        create.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(app.getString(R.string.skill_add_xiaozhi_corpus), tip())
        val devices = skillAction(create, "lights on", 2)
        row(list(devices, R.id.recyclerView), app.getString(R.string.device_no_room) + "｜Ceiling light").performClick()
        row(list(next(devices), R.id.recyclerView), "switchTurn on").performClick()
        Thread.sleep(600) // the button takes one click per 600 ms
        create.findViewById<View>(R.id.tv_next).performClick()
        waitFor { create.isFinishing }
        val skillPage = page(3)
        val skills = skillPage.findViewById<RecyclerView>(R.id.recyclerView)
        row(skills, "lights on")
        val second = add(3)
        second.findViewById<View>(R.id.rl_launch_empty).performClick()
        row(list(next(second), R.id.recyclerView), "lights on")
        second.onBackPressed()
        row(skills, "lights on").findViewById<View>(R.id.btnDelete).performClick()
        pull(skillPage) { skills.adapter!!.itemCount == 0 }
    }

    /** A voice skill's scene action lists the house's manual scene and automation; the manual one picked is saved as the skill's action. */
    @Test
    fun aVoiceSkillsSceneActionListsTheHousesScenes() {
        val space = HomeDataCache.instance.currentHouse!!.spaceId
        for ((name, src) in listOf("Movie" to "user", "Sunrise" to "timer")) // made earlier on the Smart tab (E7, E8)
            runBlocking { ApiClient.getService().createScene(signedIn.token, json("{\"spaceId\":\"$space\",\"name\":\"$name\",\"launchList\":[{\"src\":\"$src\"}]}")) }
        val create = add(3)
        val scenes = skillAction(create, "movie time", 1)
        waitFor { list(scenes, R.id.recyclerView).isShown && list(scenes, R.id.recyclerViewAuto).isShown }
        row(list(scenes, R.id.recyclerViewAuto), "Sunrise")
        row(list(scenes, R.id.recyclerView), "Movie").performClick()
        row(list(create, R.id.recyclerViewAction), "Movie")
        Thread.sleep(600) // the button takes one click per 600 ms
        create.findViewById<View>(R.id.tv_next).performClick()
        waitFor { create.isFinishing }
        assertTrue("Movie" in texts(row(page(3).findViewById(R.id.recyclerView), "movie time")))
    }

    /** The home tab's Scene page (the device tab's second tab), opened as a user does. */
    private fun scenePage(): View {
        home.findViewById<View>(R.id.meemu_device).performClick()
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        waitFor { device.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount == 4 }
        device.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor { device.childFragmentManager.fragments.any { it is SceneMainFragment && it.view != null } }
        return device.childFragmentManager.fragments.filterIsInstance<SceneMainFragment>().single().view!!
    }

    /** The home tab's Scene page recommends a manual scene for the user's light; opened, named (not with nothing) and made the user's own scene. */
    @Test
    fun aRecommendedSceneBecomesTheUsersManualScene() {
        val explore = scenePage()
        row(explore.findViewById(R.id.recyclerViewManual), "Welcome home").findViewById<View>(R.id.rl_item).performClick()
        val create = next(home)
        assertTrue("Ceiling light" in texts(row(list(create, R.id.recyclerView_action), "Turn on")))
        create.findViewById<View>(R.id.tv_confirm).performClick()
        typeName("")
        assertEquals(app.getString(R.string.function_create_page_input_name_title_tips), tip())
        typeName("Home again")
        waitFor { create.isFinishing }
        home.findViewById<View>(R.id.meemu_function).performClick()
        val manualPage = page(1)
        pull(manualPage) { has(manualPage.findViewById(R.id.recyclerView), "Home again") }
    }

    /** The Scene page's recommended automation on a time (the stand-in's "Lights out" at 23:00 on weekdays, a cron whose day field is a range) opens with its time condition and the light's action. */
    @Test
    fun aRecommendedTimedSceneOpens() {
        val explore = scenePage()
        row(explore.findViewById(R.id.recyclerViewAuto), "Lights out").findViewById<View>(R.id.rl_item).performClick()
        val create = next(home)
        assertTrue("Ceiling light" in texts(row(list(create, R.id.recyclerView_action), "Turn off")))
        val launches = list(create, R.id.recyclerView_launch)
        waitFor { launches.measure(0, 0); launches.layout(0, 0, 1000, 3000); launches.childCount == 1 }
    }

    /** An automation on a city's outdoor air (the band, then the province and city), not saved without an action, saved with the light's and reopened with its condition. */
    @Test
    fun anAutomationOnACitysOutdoorAirIsSaved() {
        val create = add(0)
        create.findViewById<View>(R.id.rl_launch_empty).performClick()
        val launch = next(create)
        launch.findViewById<View>(R.id.rl_env).performClick()
        val env = next(launch)
        env.findViewById<View>(R.id.rl_env_air).performClick()
        val air = next(env)
        row(list(air, R.id.recyclerView), "Excellent").performClick()
        val provinces = next(air)
        row(list(provinces, R.id.recyclerView), "Zhejiang").findViewById<View>(R.id.rl_item).performClick()
        val cities = next(provinces)
        row(list(cities, R.id.recyclerView), "Hangzhou").findViewById<View>(R.id.rl_item).performClick()
        waitFor { cities.isFinishing && air.isFinishing && launch.isFinishing }
        row(list(create, R.id.recyclerView_launch), "Excellent")
        create.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(app.getString(R.string.scene_create_no_action), tip())
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        pickFunction(next(create), R.id.recyclerViewDevice, "Ceiling light", "Turn on")
        Thread.sleep(600) // the button takes one click per 600 ms
        saveAs(create, "Fresh air")
        val autoPage = page(0)
        val autos = autoPage.findViewById<RecyclerView>(R.id.recyclerView)
        pull(autoPage) { has(autos, "Fresh air") }
        row(autos, "Fresh air").findViewById<View>(R.id.rl_item).performClick()
        row(list(next(home), R.id.recyclerView_launch), "Excellent")
    }

    /** A manual scene whose action is the speaker's broadcast (not the weather without a place, then a typed text), and a second scene whose action runs the first. */
    @Test
    fun aSpeakerBroadcastSceneIsRunByAnotherScene() {
        signedIn.server.bindDevice(signedIn.phone, "p-speaker", "AA:02")
        val create = add(1)
        create.findViewById<View>(R.id.rl_action_empty).performClick()
        val task = next(create)
        row(list(task, R.id.recyclerViewDevice), "Smart speaker").performClick()
        val tpl = next(task)
        row(list(tpl, R.id.recyclerView), app.getString(R.string.device_speaker_text)).performClick()
        val speaker = next(tpl)
        speaker.findViewById<View>(R.id.iv_right).performClick()
        assertEquals(app.getString(R.string.scene_weather_empty_tips), tip())
        speaker.findViewById<View>(R.id.switch_text).performClick()
        speaker.findViewById<TextView>(R.id.et_message).text = "Dinner is ready"
        Thread.sleep(600) // the button takes one click per 600 ms
        speaker.findViewById<View>(R.id.iv_right).performClick()
        row(list(tpl, R.id.recyclerView), app.getString(R.string.scene_text_speaker_title))
        tpl.findViewById<View>(R.id.iv_right).performClick()
        row(list(create, R.id.recyclerView_action), "Smart speaker")
        saveAs(create, "Announce")
        val second = add(1)
        second.findViewById<View>(R.id.rl_action_empty).performClick()
        val scenes = next(second).let { it.findViewById<View>(R.id.rl_manaul).performClick(); next(it) }
        row(list(scenes, R.id.recyclerView), "Announce").performClick()
        row(list(second, R.id.recyclerView_action), "Announce")
        saveAs(second, "Dinner")
        pull(page(1)) { has(page(1).findViewById(R.id.recyclerView), "Dinner") }
    }
}
