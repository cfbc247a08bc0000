package com.elrenix.customer.ui.family

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.SignedIn
import com.elrenix.customer.json
import com.elrenix.customer.row
import com.elrenix.customer.ui.family.activity.FamilyAddressAc
import com.elrenix.customer.ui.family.activity.FamilyDetailAc
import com.elrenix.customer.ui.family.activity.FamilyManageAc
import com.elrenix.customer.ui.family.activity.FamilyRoomAddAc
import com.elrenix.customer.ui.family.activity.FamilyRoomSettingAc
import com.elrenix.customer.ui.family.activity.PersonInviteAc
import com.elrenix.customer.ui.family.activity.RoomDetailAc
import com.elrenix.customer.ui.family.activity.RoomWallpaperAc
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.HomeFragment
import com.elrenix.customer.ui.family.fragment.HouseRoomFragment
import com.elrenix.customer.ui.function.activity.SceneChooseCityAc
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.message.activity.MessageActivity
import com.elrenix.customer.ui.message.fragment.MessageFragment
import com.elrenix.customer.ui.mine.activity.CreateFamilyActivity
import com.elrenix.customer.ui.mine.fragment.MineFragment
import com.elrenix.customer.waitFor
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.runBlocking
import network.ApiClient
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Houses, rooms and members from the home screen and the Mine tab, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class HouseJobsTest {
    @get:Rule val signedIn = SignedIn("13800000011")
    private val app get() = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** HomeAc as SplashAc opens it for a signed-in account, once it has loaded the houses. */
    private fun home(): HomeAc {
        screens += Robolectric.buildActivity(HomeAc::class.java).setup()
        val home = screens.last().get() as HomeAc
        waitFor { home.supportFragmentManager.fragments.any { it is DeviceFragment && it.view != null } && HomeDataCache.instance.currentHouse != null }
        return home
    }

    private fun mineTab(home: HomeAc): MineFragment {
        home.binding.bnvMenu.selectedItemId = R.id.meemu_me
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().also { mine -> waitFor { mine.view != null } }
    }

    /** The screen the top one started, opened on top of it. */
    private fun next(): Activity {
        val started = shadowOf(screens.last().get()).nextStartedActivity
        screens.last().pause()
        @Suppress("UNCHECKED_CAST")
        screens += Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        return screens.last().get()
    }

    /** Closes the screens that finished and resumes the one under them. */
    private fun back() {
        waitFor { screens.last().get().isFinishing }
        while (screens.last().get().isFinishing) screens.removeAt(screens.size - 1).pause().stop().destroy()
        screens.last().resume()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tip() = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    /** Types text into the name popup (the one last shown) and confirms it. */
    private fun typeName(text: String, popup: View = shadowOf(app).latestPopupWindow.contentView): View {
        popup.findViewById<TextView>(R.id.edit_content).text = text
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun confirmDialog() = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_confirm).performClick()

    private fun tap(root: View, text: String) = row(root, text)!!.performClick()

    /** The shown text view under [root] reading [text], or null. */
    private fun shown(root: View, text: String): View? = row(root, text)?.let { p ->
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()
        all(p.rootView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    private fun houses() = runBlocking { ApiClient.getService().getCheckedStructList(signedIn.token) }.data!!

    private fun members() = runBlocking {
        ApiClient.getService().getPersonMemberList(signedIn.token, mapOf("projectId" to "", "spaceId" to houses()[0].spaceId))
    }.data!!.associate { it.phone to it.status + "/" + it.identityType }

    /** The invitee answers the newest invitation in their message centre. */
    private fun answer(phone: String, agree: Boolean) = runBlocking {
        val api = ApiClient.getService()
        val token = api.quickLoginByJpush(json("{\"loginToken\":\"jv:$phone\"}")).data!!.aiotToken
        val id = api.getMessagePage(token, json("{\"type\":\"inviter\",\"pageNum\":1,\"pageSize\":10}")).data!!.itemList[0].list[0].id
        assertEquals(200, api.handleMessage(token, json("{\"messageId\":\"$id\",\"flag\":$agree}")).code)
    }

    /** The member's row in the house's list, then its bottom button (reading [label]) confirmed: only the signed-in phone stays. */
    private fun removeMember(people: RecyclerView, phone: String, label: Int) {
        tap(people, phone)
        val info = next() as PersonInviteAc
        assertEquals(app.getString(label), info.binding.btnBottom.text.toString())
        info.binding.btnBottom.performClick()
        confirmDialog()
        back()
        assertEquals(setOf(signedIn.phone), members().keys)
    }

    /** A house created from the drawer's house list (not without a name), made current, renamed (not to nothing), relocated, deleted (not the default home). */
    @Test
    fun aHouseIsCreatedChosenRenamedRelocatedThenDeleted() {
        val home = home()
        mineTab(home).binding.llFamilyLayout.performClick()
        val first = next()
        first.findViewById<View>(R.id.family_action_text).performClick()
        confirmDialog()
        assertEquals(app.getString(R.string.family_detail_default_tip), tip())
        first.finish()
        back()
        home.binding.llFamilyManager.performClick()
        val manage = next() as FamilyManageAc
        waitFor { manage.binding.recyclerView.adapter?.itemCount == 1 }
        manage.binding.addFamilyButton.performClick()
        val create = next() as CreateFamilyActivity
        waitFor { create.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        create.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(app.getString(R.string.house_select_page_dialog_hint), tip())
        create.findViewById<View>(R.id.family_name_layout).performClick()
        typeName("Beach house")
        Thread.sleep(600) // the button takes one click per 600 ms
        create.findViewById<View>(R.id.btn_confirm).performClick()
        back()
        waitFor { manage.binding.recyclerView.adapter?.itemCount == 2 }
        manage.finish()
        back()
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false) // swiped open
        waitFor { home.binding.recyclerView.adapter?.itemCount == 2 }
        tap(home.binding.recyclerView, "Beach house")
        waitFor { HomeDataCache.instance.currentHouse?.spaceName == "Beach house" }
        mineTab(home).binding.llFamilyLayout.performClick()
        val detail = next() as FamilyDetailAc
        val rooms = houses().single { it.spaceName == "Beach house" }.smallRoomCount
        assertEquals(String.format(app.getString(R.string.family_detail_house_num), rooms), detail.findViewById<TextView>(R.id.house_count_text).text.toString())
        detail.findViewById<View>(R.id.house_select_layout).performClick()
        val popup = typeName("")
        assertEquals(app.getString(R.string.house_select_page_dialog_hint), tip())
        typeName("Sea house", popup)
        waitFor { detail.findViewById<TextView>(R.id.space_name_text).text.toString() == "Sea house" }
        Thread.sleep(600)
        detail.findViewById<View>(R.id.scene_choose_layout).performClick()
        val provinces = next() as SceneChooseCityAc
        waitFor { row(provinces.window.decorView, "Guangdong") != null }
        row(provinces.window.decorView, "Guangdong")!!.findViewById<View>(R.id.rl_item).performClick()
        val cities = next() as SceneChooseCityAc
        waitFor { row(cities.window.decorView, "Shenzhen") != null }
        row(cities.window.decorView, "Shenzhen")!!.findViewById<View>(R.id.rl_item).performClick()
        back()
        waitFor { detail.findViewById<TextView>(R.id.area_text).text.toString() == "GuangdongShenzhen" }
        assertEquals("GuangdongShenzhen", houses().single { it.spaceName == "Sea house" }.areaName)
        detail.findViewById<View>(R.id.family_action_text).performClick()
        confirmDialog()
        back()
        assertEquals(listOf("My home"), houses().map { it.spaceName })
    }

    /** Deleting the default home is refused with its tip, and the loading shown on confirm is closed. */
    @Test
    fun theDefaultHomeIsNotDeletedAndItsLoadingCloses() {
        mineTab(home()).binding.llFamilyLayout.performClick()
        val detail = next() as FamilyDetailAc
        detail.findViewById<View>(R.id.family_action_text).performClick()
        confirmDialog()
        assertEquals(app.getString(R.string.family_detail_default_tip), tip())
        assertFalse(detail.loadingDialog!!.isShowing)
    }

    /** From the Mine tab a member invited by phone (not a bad one) waits, joins, is made admin from the avatar, then removed. */
    @Test
    fun aMemberInvitedFromTheMineTabJoinsIsMadeAdminThenRemoved() {
        val home = home()
        val mine = mineTab(home)
        mine.binding.ivAddMember.performClick()
        val invite = next() as PersonInviteAc
        invite.binding.etAccount.setText("12345")
        invite.binding.tvNext.performClick()
        assertEquals(app.getString(R.string.common_input_correct_phone), tip())
        invite.binding.etAccount.setText("13800000022")
        Thread.sleep(600)
        invite.binding.tvNext.performClick()
        back()
        assertEquals("2/2", members()["13800000022"])
        answer("13800000022", true)
        assertEquals("1/2", members()["13800000022"])
        mine.refreshPage() // the tab shown again
        val avatars = mine.binding.recyclerViewMember
        waitFor { avatars.adapter?.itemCount == 2 }
        avatars.measure(0, 0); avatars.layout(0, 0, 1000, 1000)
        @Suppress("UNCHECKED_CAST")
        val at = (avatars.adapter as BaseQuickAdapter<PersonMemberBeanItem, *>).data.indexOfFirst { it.phone == "13800000022" }
        avatars.getChildAt(at).performClick()
        val info = next() as PersonInviteAc
        tap(info.binding.recyclerView, app.getString(R.string.family_manage_page_identity_administrator))
        info.binding.btnSave.performClick()
        back()
        assertEquals("1/3", members()["13800000022"])
        mine.binding.ivMemberMore.performClick()
        val detail = next() as FamilyDetailAc
        waitFor { detail.findViewById<RecyclerView>(R.id.person_recycler_view).adapter?.itemCount == 2 }
        removeMember(detail.findViewById(R.id.person_recycler_view), "13800000022", R.string.person_remove)
    }

    /** From a push: the invitation's notification, tapped, opens HomeAc with it; the home tab shows the invitation card, whose accept joins the house and takes the card away. */
    @Test
    fun anOpenedInvitationPushShowsItsCardWhoseAcceptJoinsTheHouse() {
        runBlocking { ApiClient.getService().quickLoginByJpush(json("{\"loginToken\":\"jv:13900000041\"}")) }
        val id = signedIn.server.sendInvitation("13900000041", signedIn.phone)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val text = "13900000041 invites you to Garden house"
        JPushInterface.deliverNotification(app, "Invitation", text,
            "{\"from\":{\"message\":{\"id\":\"$id\",\"type\":\"inviter\",\"text\":\"$text\",\"publishDate\":\"2025-06-01 09:30\"}}}", true)
        screens += Robolectric.buildActivity(HomeAc::class.java, shadowOf(app).nextStartedActivity).setup()
        val home = screens.last().get()
        waitFor { shown(home.window.decorView, text) != null }
        generateSequence(shown(home.window.decorView, text)) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.tv_ok) }.performClick()
        waitFor { houses().size == 2 }
        waitFor { shown(home.window.decorView, text) == null }
    }

    /** An invitation the invitee refused is shared again from the house's member list, then undone. */
    @Test
    fun aRefusedInvitationIsSharedAgainThenUndone() {
        val home = home()
        val mine = mineTab(home)
        mine.binding.ivAddMember.performClick()
        val invite = next() as PersonInviteAc
        invite.binding.etAccount.setText("13800000033")
        invite.binding.tvNext.performClick()
        back()
        answer("13800000033", false)
        mine.binding.ivMemberMore.performClick()
        val detail = next() as FamilyDetailAc
        val people = detail.findViewById<RecyclerView>(R.id.person_recycler_view)
        waitFor { people.adapter?.itemCount == 2 }
        tap(people, "13800000033")
        val expired = next() as PersonInviteAc
        assertEquals(app.getString(R.string.person_re_share), expired.binding.btnTop.text.toString())
        expired.binding.btnTop.performClick()
        back()
        assertEquals(app.getString(R.string.common_invite_success_text), tip())
        assertEquals("2/2", members()["13800000033"])
        @Suppress("UNCHECKED_CAST")
        waitFor { (people.adapter as BaseQuickAdapter<PersonMemberBeanItem, *>).data.any { it.status == "2" } }
        removeMember(people, "13800000033", R.string.person_undo_share)
    }

    /** Rooms added from the home screen's room settings (not without an icon), one renamed (not to nothing) and given a wallpaper, sorted, one deleted; the room tab lists them. */
    @Test
    fun roomsAreAddedEditedSortedAndDeletedAndTheRoomTabListsThem() {
        val home = home()
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        device.binding.ivShowSelect.performClick()
        val settings = next() as FamilyRoomSettingAc
        for (name in listOf("Study", "Kitchen")) {
            Thread.sleep(600)
            settings.binding.fabAddRoom.performClick()
            val add = next() as FamilyRoomAddAc
            waitFor { add.binding.flowLayout.childCount == 4 && add.binding.iconRecyclerView.adapter?.itemCount == 4 }
            (0 until 4).map { add.binding.flowLayout.getChildAt(it) as TextView }.single { it.text == name }.performClick()
            if (name == "Study") {
                add.binding.confirmButton.performClick()
                assertEquals(app.getString(R.string.select_small_room_icon_tip), tip())
            }
            add.binding.iconRecyclerView.measure(0, 0); add.binding.iconRecyclerView.layout(0, 0, 1000, 1000)
            add.binding.iconRecyclerView.getChildAt(0).performClick()
            add.binding.confirmButton.performClick()
            back()
        }
        val list = settings.binding.recyclerView
        waitFor { list.adapter?.itemCount == 2 }
        tap(list, "Study")
        val room = next() as RoomDetailAc
        room.binding.rlRoomSettingName.performClick()
        val popup = typeName("")
        assertEquals(app.getString(R.string.family_room_add_tip), tip())
        typeName("Library", popup)
        room.binding.rlRoomSettingWallpaper.performClick()
        val wallpaper = next() as RoomWallpaperAc
        val papers = wallpaper.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { papers.adapter?.itemCount == 3 }
        papers.measure(0, 0); papers.layout(0, 0, 1000, 1000)
        papers.getChildAt(1).performClick()
        back()
        room.binding.btnConfirm.performClick()
        back()
        waitFor { row(list, "Library") != null }
        fun stored() = runBlocking { ApiClient.getService().getRoomTypeList(signedIn.token, mapOf("spaceId" to houses()[0].spaceId)) }.data!!
        assertEquals(listOf("Library/bg_sea", "Kitchen/icon_living"), stored().map { it.roomName + "/" + it.backgroundCode })
        settings.binding.titleLayout.tvRight.performClick() // edit: a row held long is dragged
        shadowOf(Looper.getMainLooper()).idle()
        val (from, onto) = listOf(0, 1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val (x, y, dy) = listOf(from.width / 2f, from.top + from.height / 2f, (onto.top - from.top).toFloat())
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (i in 1..12) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (i < 12) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_UP, x, y + dy * i / 10, 0)) // past Kitchen, lifted
        settings.binding.titleLayout.ivRight.performClick() // done: the order is kept
        waitFor { stored().map { it.roomName } == listOf("Kitchen", "Library") }
        settings.binding.titleLayout.tvRight.performClick()
        tap(list, "Kitchen")
        confirmDialog()
        waitFor { stored().map { it.roomName } == listOf("Library") }
        settings.onBackPressed()
        settings.onBackPressed()
        back()
        device.binding.tabLayout.getTabAt(2)!!.select()
        fun tab() = device.childFragmentManager.fragments.filterIsInstance<HouseRoomFragment>().singleOrNull()?.view
        waitFor { tab()?.let { row(it, "Library") } != null }
        assertEquals(null, row(tab()!!, "Kitchen"))
    }

    /** The house's address list of two rooms (opened over the house's page, no button leads to it) opens the detail of the room tapped, the second, showing its name. */
    @Test
    fun theAddressListOpensTheTappedRoomsDetail() {
        mineTab(home()).binding.llFamilyLayout.performClick()
        next() as FamilyDetailAc
        runBlocking { for (name in listOf("Study", "Kitchen")) ApiClient.getService().createRoom(signedIn.token, json("{\"spaceId\":\"${houses()[0].spaceId}\",\"roomName\":\"$name\"}")) }
        screens += Robolectric.buildActivity(FamilyAddressAc::class.java).setup()
        val rooms = (screens.last().get() as FamilyAddressAc).binding.recyclerView
        waitFor { rooms.adapter?.itemCount == 2 }
        tap(rooms, "Kitchen")
        assertEquals("Kitchen", (next() as RoomDetailAc).binding.tvRoomSettingName.text.toString())
    }

    /** An installer authorised from the message centre is listed on the home screen's cards until stopped there: the card goes with the stop's
     *  answer, also when the cards were drawn anew while the stop's dialog was open. */
    @Test
    fun anAuthorisedInstallerIsListedOnTheHomeCardsUntilStopped() {
        signedIn.server.requestAuthorisation("Installer Wang", signedIn.phone)
        val home = home()
        tap(mineTab(home).binding.root, app.getString(R.string.mine_page_message_title))
        val centre = next() as MessageActivity
        centre.binding.tabLayout.getTabAt(2)!!.select()
        val notices = centre.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first { it.viewModel.messageType == "notice" }
        waitFor { shown(notices.binding.recyclerView, app.getString(R.string.common_text_start_author)) != null }
        shown(notices.binding.recyclerView, app.getString(R.string.common_text_start_author))!!.performClick()
        val author = next()
        waitFor { author.findViewById<TextView>(R.id.tv_confirm).text == app.getString(R.string.approve) }
        author.findViewById<View>(R.id.tv_confirm).performClick()
        back()
        centre.finish()
        back()
        home.binding.bnvMenu.selectedItemId = R.id.meemu_device
        val device = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        val cards = device.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerViewPush
        val card = app.getString(R.string.auth_title, "Installer Wang")
        waitFor { row(cards, card) != null }
        val drawn = HomeDataCache.instance.authList.single().currentTime
        row(cards, card)!!.findViewById<View>(R.id.tv_ok).performClick()
        Thread.sleep(1000) // the stand-in's next answer bears a later currentTime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // the home tab's 10-second check runs while the dialog is open
        waitFor { HomeDataCache.instance.authList.single().currentTime != drawn }
        confirmDialog()
        waitFor { HomeDataCache.instance.authList.isEmpty() } // the stop's answer
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, row(cards, card))
        assertEquals(0, runBlocking { ApiClient.getService().querySpaceAuthList(signedIn.token, mapOf("spaceId" to houses()[0].spaceId)) }.data!!.size)
    }
}
