package com.elrenix.customer.ui.function

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrenix.customer.R
import com.elrenix.customer.row
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.ui.function.activity.*
import com.elrenix.customer.ui.function.fragment.FunctionFragment
import com.elrenix.customer.ui.function.fragment.MultiControlDeviceFragment
import com.elrenix.customer.ui.function.fragment.MultiControlFragment
import com.elrenix.customer.ui.function.fragment.SceneAiFragment
import com.elrenix.customer.ui.function.fragment.SceneAutoFragment
import com.elrenix.customer.ui.function.fragment.SceneManualFragment
import kotlinx.coroutines.runBlocking
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 12's screens against the backend stand-in, signed in with a house of their own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class SceneScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty("backend.url", server.getUrl())
        val api = ApiClient.getService()
        HomeDataCache.instance.accountInfo = runBlocking {
            api.quickLoginByJpush("{\"loginToken\":\"jv:13800000012\"}".toRequestBody("application/json".toMediaType()))
        }.data
        HomeDataCache.instance.currentHouse = runBlocking { api.getCheckedStructList(HomeDataCache.instance.accountInfo!!.aiotToken) }.data!![0]
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty("backend.url")
    }


    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun eachScreenOpensWithItsLayout() {
        val extras = Intent().putExtra("position", -1).putExtra("type", "1").putExtra("isCreate", false)
            .putExtra("update", false).putExtra("state", "").putExtra("title", "").putExtra("realId", "")
            .putExtra("propertyValue", "").putExtra("weekName", "")
        for (screen in listOf(SceneCreateAc::class.java, SceneAddLaunchAc::class.java, SceneTaskAc::class.java,
            SceneAdditionalAc::class.java, SceneAdditionalSettingAc::class.java, SceneMoreSettingAc::class.java,
            SceneLaunchTimeAc::class.java, SceneLaunchTimeTaskAc::class.java, SceneTimeRepeatAc::class.java,
            SceneRepeatCustomAc::class.java, SceneLaunchDeviceAc::class.java, SceneDeviceTplAc::class.java,
            SceneLaunchAirAc::class.java, SceneEnvAc::class.java, SceneEventAc::class.java, SceneEventLockAc::class.java,
            SceneMessageAc::class.java, SceneManualAutoAc::class.java, SceneActionStateAc::class.java,
            SceneChooseCityAc::class.java, SceneControlAc::class.java, SceneDetailAc::class.java, SceneLogAc::class.java,
            SelectGatewayAc::class.java, CreateMultiControlAc::class.java, MultiControlEditAc::class.java,
            SkillCreateAc::class.java, SkillAddCorpusAc::class.java, SkillActionTextAc::class.java,
            SkillActionSceneAc::class.java, SkillActionDeviceAc::class.java, SkillActionDeviceDetailAc::class.java,
            SceneExploreCreateAc::class.java)) {
            HomeDataCache.instance.recomScene = com.elrenix.commonmodule.bean.RecomSceneBean()
            val activity = Robolectric.buildActivity(screen, Intent(extras)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(screen.simpleName, activity.findViewById(android.R.id.content))
            HomeDataCache.instance.sceneCurrent = com.elrenix.commonmodule.bean.SceneBeanItem()
        }
        val tabs = show(FunctionFragment.newInstance()) as FunctionFragment
        assertEquals(4, tabs.viewModel.pageItems.size)
        show(MultiControlDeviceFragment.newInstance("", ""))
    }

    @Test
    fun aCreatedManualSceneShowsInTheManualList() {
        val create = Robolectric.buildActivity(SceneCreateAc::class.java, Intent().putExtra("type", "4")).setup().get()
        HomeDataCache.instance.sceneCurrent!!.actionList.add(Action().apply { name = "delay"; type = "1"; second = "5" })
        create.viewModel.createScene("Evening")
        waitFor("scene saved") { create.isFinishing }
        val list = show(SceneManualFragment.create()) as SceneManualFragment
        list.refreshScenes()
        waitFor("scene listed") { list.viewModel.manualScenes.any { it.name == "Evening" } }
        assertEquals(1, list.binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun aSavedSkillShowsInTheSkillList() {
        val create = Robolectric.buildActivity(SkillCreateAc::class.java, Intent().putExtra("isCreate", true)).setup().get()
        HomeDataCache.instance.skill.items.add("lights on")
        HomeDataCache.instance.skill.results.add(com.elrenix.commonmodule.bean.Result(type = "1", value = "good evening"))
        create.findViewById<android.view.View>(com.elrenix.customer.R.id.tv_next)!!.performClick()
        waitFor("skill saved") { create.isFinishing }
        val list = show(SceneAiFragment.newInstance()) as SceneAiFragment
        waitFor("skill listed") { list.viewModel.skillList.any { it.name == "lights on" && it.results.size == 1 } }
    }

    @Test
    fun aNewMultiControlGroupShowsInTheGroupList() {
        val create = Robolectric.buildActivity(CreateMultiControlAc::class.java).setup().get()
        val switches = listOf("d1", "d2").map { com.elrenix.commonmodule.bean.MultiControlDeviceSwitchBean(deviceId = it, code = "switch") }
        androidx.lifecycle.ViewModelProvider(create)[com.elrenix.customer.ui.function.activity.model.CreateMultiControlViewModel::class.java]
            .addMultiControl("Hall", switches)
        waitFor("group saved") { create.isFinishing }
        val list = show(MultiControlFragment.newInstance()) as MultiControlFragment
        list.viewModel.loadMultiControlList()
        waitFor("group listed") { list.viewModel.multiControlList.any { it.name == "Hall" && it.relationDeviceList.size == 2 } }
    }

    @Test
    fun aNewAutomationListsAndSwitchesOn() {
        val create = Robolectric.buildActivity(SceneCreateAc::class.java, Intent().putExtra("type", "3")).setup().get()
        HomeDataCache.instance.sceneCurrent!!.launchList.add(com.elrenix.commonmodule.bean.Launch().apply { name = "07:00"; src = "timer" })
        HomeDataCache.instance.sceneCurrent!!.actionList.add(Action().apply { name = "delay"; type = "1"; second = "5" })
        create.viewModel.createScene("Morning")
        waitFor("automation saved") { create.isFinishing }
        val autos = show(SceneAutoFragment.newInstance()) as SceneAutoFragment
        autos.viewModel.loadAutoSceneList()
        waitFor("automation listed") { autos.viewModel.sceneItems.any { it.name == "Morning" && it.enable == "0" } }
        autos.viewModel.switchScene("1", autos.viewModel.sceneItems.single(), "")
        waitFor("automation on") { autos.viewModel.sceneItems.singleOrNull()?.enable == "1" }
    }

    /** E11: an outdoor air-quality condition takes its city, province then city, from the region tree. */
    @Test
    fun e11AnAirConditionTakesItsCityFromTheRegionTree() {
        HomeDataCache.instance.sceneCurrent = com.elrenix.commonmodule.bean.SceneBeanItem()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SceneLaunchAirAc.start(host, "", -1, "Air quality", "0")
        var screen: Activity = Robolectric.buildActivity(SceneLaunchAirAc::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val options = screen.findViewById<RecyclerView>(R.id.recyclerView)
        options.measure(0, 0); options.layout(0, 0, 1000, 3000)
        options.getChildAt(0).performClick()
        for (name in listOf("Guangdong", "Shenzhen")) {
            screen = Robolectric.buildActivity(SceneChooseCityAc::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val list = screen.findViewById<View>(R.id.recyclerView)
            waitFor(name) { row(list, name) != null }
            row(list, name)!!.findViewById<View>(R.id.rl_item).performClick()
        }
        val launch = HomeDataCache.instance.sceneCurrent!!.launchList.single()
        assertEquals("440300 GuangdongShenzhen", launch.areaCode + " " + launch.areaName)
    }
}
