package com.elrenix.customer.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import ando.widget.wheelview.WheelView
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.SignedIn
import com.elrenix.customer.row
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.HomeFragment
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.ui.mine.activity.MineSettingAc
import com.elrenix.customer.ui.mine.activity.TravelSettingAc
import com.elrenix.customer.ui.mine.fragment.MineFragment
import com.elrenix.customer.waitFor
import com.elrenix.customer.widget.ListenDialog
import com.elrenix.customer.widget.SwitchButtonView
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** Settings, push switches, reminders, commute and the assistant, from the home screen the app opens after a sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class SettingsJobsTest {
    @get:Rule val signedIn = SignedIn("13800000022")
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeAc
    private val zone = java.util.TimeZone.getDefault()

    private fun text(id: Int) = app.getString(id)

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tip() = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the row of root that shows title, once it shows. */
    private fun tap(root: View, title: String) {
        waitFor { row(root, title) != null }
        row(root, title)!!.performClick()
    }

    /** The text the row titled title shows beside its title. */
    private fun value(root: View, title: String) = row(root, title)?.findViewById<TextView>(R.id.tv_name)?.text?.toString()

    private val screens = mutableMapOf<Activity, ActivityController<*>>()

    /** The app's next screen, built from the intent the app started. */
    private fun started(): Activity {
        var intent: Intent? = null
        waitFor { intent?.component != null || run { intent = shadowOf(app).nextStartedActivity; false } }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup()
        return controller.get().also { screens[it] = controller }
    }

    private var service: org.robolectric.android.controller.ServiceController<*>? = null

    /** Ends what the test opened, so no screen or service of it observes a later test's events. */
    @After
    fun closeAll() {
        service?.destroy()
        com.elrenix.baselibrary.util.TtsUtils.getInstance().shutdown() // its engine was the one of this test's app
        java.util.TimeZone.setDefault(zone)
        screens.values.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // and leaves no account, house or list behind (as signing out does) for a test that doesn't start clean
        HomeDataCache.instance.clearUserData()
        HomeDataCache.instance.cardList = null // kept apart from the cards shown, which clearUserData empties
        HomeDataCache.mmkvStore.clearAll()
        MMKV.defaultMMKV().clearAll()
        com.biubiu.eventbus.store.ApplicationScopeViewModelProvider.viewModelStore.clear()
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) // as the app starts
    }

    /** Leaves the screen as back does (destroyed). */
    private fun back(activity: Activity) {
        screens.remove(activity)!!.pause().stop().destroy()
        Thread.sleep(600) // a row takes one tap per 600 ms
    }

    /** Home → the mine tab → its settings row. */
    private fun settings(): MineSettingAc {
        home = Robolectric.buildActivity(HomeAc::class.java).setup().also { screens[it.get()] = it }.get()
        home.findViewById<View>(R.id.meemu_me).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        tap(home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), text(R.string.setting_page_title))
        return started() as MineSettingAc
    }

    /** Picks hour:minute on the time picker open on activity and confirms it. */
    private fun pickTime(activity: Activity, hour: Int, minute: Int) {
        fun wheels(v: View): List<WheelView> = if (v is ViewGroup) (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
            else listOfNotNull((v as? WheelView)?.takeIf { it.adapter != null && it.visibility == View.VISIBLE })
        val shown = wheels(activity.findViewById(android.R.id.content))
        shown.first { it.adapter!!.itemCount == 24 }.currentItem = hour
        shown.first { it.adapter!!.itemCount == 60 }.currentItem = minute
        activity.findViewById<View>(R.id.tv_finish).performClick()
        idle()
    }

    /** Security settings → delete the account; confirm waits for the agreement, then the account goes and the login screen follows. */
    @Test
    fun theAccountIsDeletedOnceTheAgreementIsTicked() {
        val security = settings().also { tap(it.findViewById(R.id.recyclerView), text(R.string.mine_setting_security)) }.let { started() }
        waitFor { HomeDataCache.instance.minePersonInfo != null } // the mine tab's profile
        security.findViewById<View>(R.id.rl_delete).performClick()
        val delete = started()
        val tips = delete.findViewById<TextView>(R.id.tv_tips_content).text.toString()
        assertEquals(signedIn.phone, tips.substring(38, 38 + signedIn.phone.length))
        assertTrue(tips.endsWith("cannot be recovered."))
        val confirm = delete.findViewById<TextView>(R.id.tv_confirm)
        assertFalse(confirm.isEnabled) // the mistake: confirming without ticking the agreement is refused
        delete.findViewById<CheckBox>(R.id.checkbox).performClick()
        confirm.performClick()
        waitFor { tip() == text(R.string.common_delete_success) }
        idle(4000) // the countdown
        assertTrue(started() is LoginAc)
    }

    /** The account's push switch and a device's notices are switched off and read back on a fresh open. */
    @Test
    fun pushSwitchesAreKeptForTheAccountAndEachDevice() {
        signedIn.server.bindDevice(signedIn.phone, "p-light", "AA:01")
        val settings = settings()
        tap(settings.findViewById(R.id.recyclerView), text(R.string.mine_setting_push))
        val push = started()
        val account = push.findViewById<SwitchButtonView>(R.id.switch_auto)
        waitFor { account.isClickable && account.switchStatus }
        account.performClick()
        waitFor { account.isClickable && !account.switchStatus }
        push.findViewById<View>(R.id.rl_device_push).performClick()
        val devices = started()
        waitFor { row(devices.findViewById(R.id.recyclerView), "Ceiling light") != null }
        val deviceList = devices.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val shown = deviceList.adapter
        row(deviceList, "Ceiling light")!!.findViewById<View>(R.id.switch_auto).performClick()
        waitFor { deviceList.adapter !== shown } // the list is drawn again once the server answered
        assertFalse(devices.findViewById<SwitchButtonView>(R.id.switch_auto).switchStatus)

        back(devices)
        back(push)
        tap(settings.findViewById(R.id.recyclerView), text(R.string.mine_setting_push))
        val pushAgain = started()
        val again = pushAgain.findViewById<SwitchButtonView>(R.id.switch_auto)
        pushAgain.findViewById<View>(R.id.rl_device_push).performClick()
        val devicesAgain = started()
        waitFor { devicesAgain.findViewById<View>(R.id.switch_auto).visibility == View.VISIBLE }
        assertEquals(false, row(devicesAgain.findViewById(R.id.recyclerView), "Ceiling light")!!.findViewById<SwitchButtonView>(R.id.switch_auto).switchStatus)
        assertFalse(again.switchStatus) // read back before the device list above
    }

    /** The settings list shows the version check's answer and opens the market; the AI model and speech engine are chosen and kept. */
    @Test
    fun theVersionAnswerShowsAndTheAiModelAndSpeechEngineAreChosen() {
        signedIn.server.setLatestVersion("9.9.9", 999, "1", "Faster rooms", ByteArray(4))
        val settings = settings()
        val list = settings.findViewById<View>(R.id.recyclerView)
        waitFor { value(list, text(R.string.setting_page_function_version_upgrade_title)) == text(R.string.setting_page_function_version_need) }
        tap(list, text(R.string.setting_page_function_version_upgrade_title))
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("market://details?id="))

        tap(list, text(R.string.setting_ai_mode))
        tap(shadowOf(app).latestPopupWindow.contentView, "讯飞星火")
        waitFor { value(list, text(R.string.setting_ai_mode)) == "讯飞星火" }
        tap(list, text(R.string.setting_speech))
        tap(shadowOf(app).latestPopupWindow.contentView, "思必驰语音")
        waitFor { value(list, text(R.string.setting_speech)) == "思必驰语音" }
        assertEquals("TYPE_XFXH", MMKV.defaultMMKV().decodeString("AI_TYPE", ""))
        assertEquals(0, MMKV.defaultMMKV().decodeInt("AI_ASR_POSITION", -1))
    }

    /** The display modes stand side by side; night, then light, is chosen: the screens are drawn again in it and the settings row names it. */
    @Test
    fun lightAndNightDisplayModesAreChosenAndTakeEffect() {
        var settings: Activity = settings()
        tap(settings.findViewById(R.id.recyclerView), text(R.string.mine_setting_mode))
        var mode = started()
        for ((name, night) in listOf(R.string.mode_night to Configuration.UI_MODE_NIGHT_YES, R.string.mode_light to Configuration.UI_MODE_NIGHT_NO)) {
            tap(mode.findViewById(R.id.recyclerView), text(name))
            waitFor { screens[mode]!!.get() !== mode } // the app's screens are made again in the new mode
            mode = screens.remove(mode)!!.let { it.get().also { again -> screens[again] = it } }
            assertEquals(night, mode.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            settings = screens.remove(settings)!!.let { it.get().also { again -> screens[again] = it } }
            waitFor { value(settings.findViewById(R.id.recyclerView), text(R.string.mine_setting_mode)) == text(name) }
            Thread.sleep(600)
        }
    }

    /** Reminders → the personal schedule; a breakfast before waking is refused, a later one saved and read back; the health-check frequency kept. */
    @Test
    fun theScheduleAndHealthCheckFrequencyAreSavedAndReadBack() {
        val settings = settings()
        waitFor { HomeDataCache.instance.aiEnum != null }
        tap(settings.findViewById(R.id.recyclerView), text(R.string.remind_settings_title))
        val remind = started()
        val remindList = remind.findViewById<View>(R.id.recyclerView)
        waitFor { value(remindList, text(R.string.personal_schedule)) == "7:00-23:00" }
        tap(remindList, text(R.string.personal_schedule))
        val schedule = started()
        val list = schedule.findViewById<View>(R.id.recyclerView)
        tap(list, "Breakfast")
        pickTime(schedule, 6, 45)
        assertEquals("早餐时间需晚于起床时间", tip())
        Thread.sleep(600)
        tap(list, "Breakfast")
        pickTime(schedule, 8, 5)
        waitFor { value(list, "Breakfast") == "8:05" }
        back(schedule)

        tap(remindList, text(R.string.health_check_frequency))
        tap(shadowOf(app).latestPopupWindow.contentView, "Every quarter")
        waitFor { value(remindList, text(R.string.health_check_frequency)) == "Every quarter" }
        back(remind)
        tap(settings.findViewById(R.id.recyclerView), text(R.string.remind_settings_title))
        val reopened = started().findViewById<View>(R.id.recyclerView)
        waitFor { value(reopened, text(R.string.health_check_frequency)) == "Every quarter" }
        tap(reopened, text(R.string.personal_schedule))
        val scheduleAgain = started().findViewById<View>(R.id.recyclerView)
        waitFor { value(scheduleAgain, "Breakfast") == "8:05" }
    }

    /** [settings] → reminders → travel modes and locations: the reminders screen and the travel screen. */
    private fun travel(settings: Activity): Pair<Activity, Activity> {
        tap(settings.findViewById(R.id.recyclerView), text(R.string.remind_settings_title))
        val remind = started()
        tap(remind.findViewById(R.id.recyclerView), text(R.string.common_travel_modes_and_locations))
        return remind to started()
    }

    /** Reminders → travel modes; the commute mode picked is saved and read back when the screen opens again. */
    @Test
    fun theCommuteModeIsSavedAndReadBack() {
        val (remind, travel) = travel(settings())
        tap(travel.findViewById(R.id.recyclerViewCommuting), "Public transport")
        waitFor { HomeDataCache.instance.commuteDetail?.id?.isNotEmpty() == true }
        back(travel)
        assertEquals(null, HomeDataCache.instance.commuteDetail)
        tap(remind.findViewById(R.id.recyclerView), text(R.string.common_travel_modes_and_locations))
        started()
        waitFor { HomeDataCache.instance.commuteDetail?.commuteMode == "2" }
    }

    /** The centre button's assistant on the home screen, with the microphone allowed. */
    private fun assistant(): ListenDialog {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        home = Robolectric.buildActivity(HomeAc::class.java).setup().also { screens[it.get()] = it }.get()
        home.findViewById<View>(R.id.fab_center).performClick()
        waitFor { idle(60); ShadowDialog.getLatestDialog() is ListenDialog }
        return ShadowDialog.getLatestDialog() as ListenDialog
    }

    /** The centre button's assistant answers a typed question (not an empty one) and a spoken one, and speaks the answer. */
    @Test
    fun theAssistantAnswersTypedAndSpokenQuestionsAloud() {
        val dialog = assistant().binding!!
        dialog.sendButton.performClick() // the mistake: an empty question is not sent
        assertEquals(0, dialog.chatRecyclerView.adapter!!.itemCount)
        dialog.messageEditText.setText("Is the door locked?")
        dialog.sendButton.performClick()
        waitFor { idle(); row(dialog.chatRecyclerView, "You asked: Is the door locked?") != null }
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "You asked: Is the door locked?" }

        // the speech service HomeAc started, run as Android would run it
        val intent = shadowOf(app).nextStartedService
        service = Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create()
        // the microphone button starts listening once the service's engine is up; the user then speaks
        var heard = false
        waitFor { heard || run { idle(); heard = SpeechEngineGenerator.getInstance().hear("Turn off the lights"); if (!heard) dialog.btnStart.performClick(); heard } }
        waitFor { idle(); row(dialog.chatRecyclerView, "You asked: Turn off the lights") != null }
        waitFor { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText == "You asked: Turn off the lights" }
    }

    /** A picture chosen from the assistant's upload row (the gallery of its picture popup) is sent; the answer to the next question names it. */
    @Test
    fun aPictureSentToTheAssistantIsNamedInTheAnswer() {
        val listen = assistant()
        tap(listen.binding!!.uploadRecyclerView, "Picture")
        tap(shadowOf(app).latestPopupWindow.contentView, text(R.string.picture_select_photo))
        val picture = java.io.File(app.cacheDir, "sofa.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        waitFor { idle(); listen.needAnalyse }
        listen.binding!!.messageEditText.setText("What is this?")
        listen.binding!!.sendButton.performClick()
        val chat = listen.binding!!.chatRecyclerView
        waitFor { idle(); chat.measure(0, 0); chat.layout(0, 0, 1000, 3000); texts(chat).any { it.startsWith("You asked: What is this? (about the file at ") && it.endsWith("/sofa.png)") } }
    }

    /** A commute saved on the travel screen (home and work) is reminded on the home cards at the go-out time; the card opens the map (not while no map app is installed). */
    @Test
    fun theCommuteIsRemindedAtTheGoOutTimeAndItsCardOpensTheMap() {
        val settings = settings()
        val (remind, screen) = travel(settings)
        val travel = screen as TravelSettingAc
        for ((title, places) in listOf(R.string.add_family_location to listOf("Guangdong", "Shenzhen", "Nanshan"), R.string.add_business_location to listOf("Zhejiang", "Hangzhou", "Xihu"))) {
            tap(travel.binding.recyclerView, text(title))
            for (place in places) started().window.decorView.let { city -> waitFor { row(city, place) != null }; row(city, place)!!.findViewById<View>(R.id.rl_item).performClick() }
            waitFor { travel.binding.titleBar.ivRight.isShown }
            travel.binding.titleBar.ivRight.performClick()
            waitFor { value(travel.binding.recyclerView, text(title))?.endsWith(places.last()) == true }
            Thread.sleep(600)
        }
        listOf(travel, remind, settings, home).forEach { back(it) }

        // RemindUtils takes the time from the wall clock (Calendar) and waits on an executor in real time: the zone puts the clock 8 s before the 8:30 go-out time
        val offset = Math.floorMod(8 * 3600_000L + 30 * 60_000L - 8_000 - java.time.Instant.now().toEpochMilli(), 86_400_000L).let { if (it > 43_200_000L) it - 86_400_000L else it } / 1000 * 1000
        java.util.TimeZone.setDefault(java.util.SimpleTimeZone(offset.toInt(), "GMT" + java.time.ZoneOffset.ofTotalSeconds((offset / 1000).toInt()).id))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // allowed when HomeAc asks: it then reads the commute
        home = Robolectric.buildActivity(HomeAc::class.java).setup().also { screens[it.get()] = it }.get() // the app opened again
        waitFor { HomeDataCache.instance.commuteList.isNotEmpty() }
        fun homeTab() = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().singleOrNull()?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.singleOrNull()
        waitFor { homeTab()?.view != null }
        val cards = homeTab()!!.binding.recyclerViewPush
        waitFor { cards.measure(0, 0); cards.layout(0, 0, 1000, 1000); cards.childCount == 1 }
        val card = cards.getChildAt(0)
        assertTrue(card.findViewById<TextView>(R.id.tv_title).text.startsWith(text(R.string.notice_go_out_tips)))
        card.performClick()
        tap(shadowOf(app).latestPopupWindow.contentView, text(R.string.map_gaode))
        assertEquals("没有安装地图应用", ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.autonavi.minimap" })
        Thread.sleep(600)
        card.performClick()
        tap(shadowOf(app).latestPopupWindow.contentView, text(R.string.map_gaode))
        val map = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", map.`package`)
        assertTrue(map.data.toString().startsWith("amapuri://route/plan/?slat=22.53&slon=113.93&dlat=30.26&dlon=120.13"))
    }
}
