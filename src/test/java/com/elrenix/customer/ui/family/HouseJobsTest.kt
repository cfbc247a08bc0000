package com.elrenix.customer.ui.family

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.json
import com.elrenix.customer.ui.family.activity.FamilyDetailAc
import com.elrenix.customer.ui.family.activity.FamilyManageAc
import com.elrenix.customer.ui.family.activity.PersonInviteAc
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.mine.activity.CreateFamilyActivity
import com.elrenix.customer.waitFor
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Houses and their members (jobs B1-B9) through the family screens, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class HouseJobsTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val token get() = HomeDataCache.instance.accountInfo!!.aiotToken

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        server = BackendServer.start(0)
        System.setProperty("backend.url", server.getUrl())
        HomeDataCache.instance.accountInfo = runBlocking { ApiClient.getService().quickLoginByJpush(json("{\"loginToken\":\"jv:13800000011\"}")) }.data
        HomeDataCache.instance.currentHouse = houses()[0]
        HomeDataCache.instance.selectedHouse = HomeDataCache.instance.currentHouse
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app) // as LoginViewModel does after signing in
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty("backend.url")
    }

    private fun houses() = runBlocking { ApiClient.getService().getCheckedStructList(token) }.data!!

    private fun members() = runBlocking {
        ApiClient.getService().getPersonMemberList(token, mapOf("projectId" to "", "spaceId" to HomeDataCache.instance.selectedHouse!!.spaceId))
    }.data!!

    private fun next(from: Activity): Activity {
        val started = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tip() = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    /** The row of list that shows text. */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /** Types text into the name popup last shown and confirms it. */
    private fun typeName(popup: View, text: String) {
        popup.findViewById<TextView>(R.id.edit_content).text = text
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_confirm).performClick()

    /** B1, B2, B3, B4: the house list → a house created (not without a name) → listed, opened, renamed (not to nothing) → deleted. */
    @Test
    fun aHouseIsCreatedRenamedThenDeleted() {
        val manage = Robolectric.buildActivity(FamilyManageAc::class.java).setup().get()
        waitFor { manage.binding.recyclerView.adapter?.itemCount == 1 }
        manage.binding.addFamilyButton.performClick()
        val create = next(manage) as CreateFamilyActivity
        waitFor { create.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        create.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(app.getString(R.string.house_select_page_dialog_hint), tip())
        create.findViewById<View>(R.id.family_name_layout).performClick()
        typeName(shadowOf(app).latestPopupWindow.contentView, "Beach house")
        Thread.sleep(600) // the button takes one click per 600 ms
        create.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { create.isFinishing }
        waitFor { manage.binding.recyclerView.adapter?.itemCount == 2 }
        row(manage.binding.recyclerView, "Beach house").performClick()
        val detail = next(manage) as FamilyDetailAc
        waitFor { detail.findViewById<RecyclerView>(R.id.person_recycler_view).adapter?.itemCount == 1 }
        detail.findViewById<View>(R.id.house_select_layout).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        typeName(popup, "")
        assertEquals(app.getString(R.string.house_select_page_dialog_hint), tip())
        typeName(popup, "Sea house")
        waitFor { detail.findViewById<TextView>(R.id.space_name_text).text.toString() == "Sea house" }
        assertEquals(listOf("My home", "Sea house"), houses().map { it.spaceName })
        detail.findViewById<View>(R.id.family_action_text).performClick()
        confirmDialog()
        waitFor { detail.isFinishing }
        assertEquals(listOf("My home"), houses().map { it.spaceName })
        waitFor { manage.binding.recyclerView.adapter?.itemCount == 1 }
    }

    /** B5, B6, B7, B9: the members listed → one invited by phone (not a bad one) → made admin → removed. */
    @Test
    fun aMemberIsInvitedMadeAdminThenRemoved() {
        val detail = Robolectric.buildActivity(FamilyDetailAc::class.java).setup().get()
        val people = detail.findViewById<RecyclerView>(R.id.person_recycler_view)
        waitFor { people.adapter?.itemCount == 1 }
        detail.findViewById<View>(R.id.invite_layout).performClick()
        val invite = next(detail) as PersonInviteAc
        invite.binding.etAccount.setText("12345")
        invite.binding.tvNext.performClick()
        assertEquals(app.getString(R.string.common_input_correct_phone), tip())
        invite.binding.etAccount.setText("13800000022")
        Thread.sleep(600)
        invite.binding.tvNext.performClick()
        waitFor { invite.isFinishing }
        waitFor { people.adapter?.itemCount == 2 }
        assertEquals("2", members().single { it.phone == "13800000022" }.identityType)
        row(people, "13800000022").performClick()
        val info = next(detail) as PersonInviteAc
        row(info.binding.recyclerView, app.getString(R.string.family_manage_page_identity_administrator)).performClick()
        info.binding.btnSave.performClick()
        waitFor { info.isFinishing }
        assertEquals("3", members().single { it.phone == "13800000022" }.identityType)
        Thread.sleep(600)
        row(people, "13800000022").performClick()
        val remove = next(detail) as PersonInviteAc
        assertEquals(app.getString(R.string.person_remove), remove.binding.btnBottom.text.toString())
        remove.binding.btnBottom.performClick()
        confirmDialog()
        waitFor { remove.isFinishing }
        assertEquals(listOf("13800000011"), members().map { it.phone })
    }

    /** B1: the home screen's drawer lists the houses; another one tapped becomes current and is kept under the account's key. */
    @Test
    fun theDrawerSwitchesTheCurrentHouse() {
        val beach = runBlocking { ApiClient.getService().createDefaultHouse(token, json("{\"spaceName\":\"Beach house\"}")) }.data
        HomeDataCache.instance.saveAccountInfo(HomeDataCache.instance.accountInfo!!)
        HomeDataCache.mmkvStore.encode(HomeDataCache.instance.getStorageKey(9), true) // the user ticked the agreement on LoginAc
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { home.supportFragmentManager.fragments.any { it is DeviceFragment && it.view != null } }
        waitFor { HomeDataCache.instance.houseList.size == 2 }
        home.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false) // swiped open
        waitFor { home.binding.recyclerView.adapter?.itemCount == 2 }
        row(home.binding.recyclerView, "Beach house").performClick()
        waitFor { HomeDataCache.instance.currentHouse?.spaceId == beach }
        assertTrue(HomeDataCache.mmkvStore.decodeString(HomeDataCache.instance.getStorageKey(2), "")!!.contains("\"spaceId\":\"$beach\""))
    }
}
