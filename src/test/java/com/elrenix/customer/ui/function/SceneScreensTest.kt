package com.elrenix.customer.ui.function

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.SignedIn
import com.elrenix.customer.json
import com.elrenix.customer.ui.function.fragment.FunctionFragment
import com.elrenix.customer.ui.home.HomeAc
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
        home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { HomeDataCache.instance.currentHouse != null }
        // The light the user added earlier (job D), bound by its address as the add-device screens bind it.
        bind("p-light", "AA:01")
        home.findViewById<View>(R.id.meemu_function).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is FunctionFragment && it.view != null } }
        smart = home.supportFragmentManager.fragments.filterIsInstance<FunctionFragment>().single()
        waitFor { smart.viewModel.pageItems.size == 4 }
    }

    private fun bind(product: String, mac: String) = runBlocking {
        ApiClient.getService().bindDeviceByMac(signedIn.token, json("{\"spaceId\":\"${HomeDataCache.instance.currentHouse!!.spaceId}\",\"productId\":\"$product\",\"mac\":\"$mac\"}"))
    }

    private fun next(from: Activity): Activity {
        val started = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tip() = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    /** The row of list that shows text, once listed. */
    private fun row(list: RecyclerView, text: String): View {
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 3000); (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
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

    /** A device's function picked on SceneDeviceTplAc, opened from the device's row, and saved. */
    private fun pickFunction(from: Activity, devices: Int, device: String, function: String) {
        row(list(from, devices), device).performClick()
        val tpl = next(from)
        row(list(tpl, R.id.recyclerView), function).performClick()
        tpl.findViewById<View>(R.id.iv_right).performClick()
    }

    /** Pulls the page's list down to refresh it. */
    private fun pull(page: View) {
        page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
    }

    private fun page(position: Int): View {
        smart.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        return smart.viewModel.pageItems[position].view!!
    }

    /** E7, E15, E13, E14, E2, E3, E4: a manual scene with a device action, named (not with nothing), listed, reopened with its action, renamed and deleted from its row. */
    @Test
    fun e3e4AManualSceneWithADeviceActionIsRenamedAndDeletedFromItsRow() {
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
        val manualPage = page(1)
        val manual = manualPage.findViewById<RecyclerView>(R.id.recyclerView)
        row(manual, "Evening").findViewById<View>(R.id.rl_item).performClick()
        val reopened = next(home)
        assertEquals(listOf("Ceiling light", "Turn on"), texts(row(list(reopened, R.id.recyclerView_action), "Turn on")).filter { it.isNotEmpty() })
        reopened.onBackPressed()
        row(manual, "Evening").findViewById<View>(R.id.btnRename).performClick()
        typeName("Night")
        pull(manualPage)
        row(manual, "Night").findViewById<View>(R.id.btnDelete).performClick()
        waitFor { tip() == app.getString(R.string.function_create_page_delete_scene_success_tips) }
        pull(manualPage)
        waitFor { manual.adapter!!.itemCount == 0 }
    }
}
