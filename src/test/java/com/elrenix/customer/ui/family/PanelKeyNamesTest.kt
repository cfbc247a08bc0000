/*
 * Robolectric test that drives the app from HomeAc's Mine tab through a scanned panel QR code and
 * its device login to ZKPDeviceInfoAc, then renames the panel's first key. Each screen is reached
 * by taking the intent the previous screen started and building that activity, so the steps must
 * run in this order. Success and refusal are read from the text of the TipUtils popup. Recreating
 * the info screen at the end makes it load the key names again, which shows the rename was saved.
 */
package com.elrenix.customer.ui.family

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.R
import com.elrenix.customer.SignedIn
import com.elrenix.customer.row
import com.elrenix.customer.waitFor
import com.elrenix.customer.ui.family.activity.DeviceQrLoginAc
import com.elrenix.customer.ui.family.activity.QrCodeAc
import com.elrenix.customer.ui.family.activity.ZKPDeviceInfoAc
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.QrCodeDeviceFragment
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.mine.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A smart panel's key names, from its login QR code scanned on the Mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class PanelKeyNamesTest {
    /**
     * The rule signs in with this phone number, and its server supplies the panel QR code that the
     * test feeds in later.
     */
    @get:Rule val signedIn = SignedIn("13800000016")

    /**
     * Returns null when no TipUtils popup exists, so a check can poll it until a tip appears.
     */
    private fun tip(): String? = TipUtils.popupWindow?.contentView?.let { texts(it) }

    /**
     * Collects TextView text depth-first and joins it with no separator; other views add nothing.
     * For example, a group holding TextViews "A" and "B" gives "AB".
     */
    private fun texts(v: View): String = if (v is android.widget.TextView) v.text.toString()
        else if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else ""

    /**
     * nextStartedActivity removes the intent from the queue as it reads it, so each started screen
     * is built only once; if nothing was started, the non-null assertion throws.
     */
    private fun next(from: Activity): ActivityController<Activity> {
        val started = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
    }

    /** Mine → scan the panel's code → log it in → ZKPDeviceInfoAc shows its keys; key 1 renamed in the popup (an empty name refused) is read back by the next poll. */
    @Test
    fun aPanelsKeyIsNamedAfterItsQrLogin() {
        // Both permissions are granted up front, so the screens opened later already have them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.POST_NOTIFICATIONS) // as the phone's user allowed
        val home = Robolectric.buildActivity(HomeAc::class.java).setup().get()
        waitFor { HomeDataCache.instance.currentHouse != null && home.supportFragmentManager.fragments.any { it is DeviceFragment && it.view != null } }
        home.findViewById<View>(R.id.meemu_me).performClick()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.root
        waitFor { row(mine, home.getString(R.string.mine_auth)) != null }
        row(mine, home.getString(R.string.mine_auth))!!.performClick()
        val qr = next(home).get() as QrCodeAc
        // Runs pending main-thread work so QrCodeAc's fragments are attached before the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        // Hands the QR text straight to the fragment's handler, so no camera frame is needed.
        qr.supportFragmentManager.fragments.filterIsInstance<QrCodeDeviceFragment>().single().handleQrCode(signedIn.server.panelQrCode("AMX0016"))
        val login = next(qr).get() as DeviceQrLoginAc
        login.binding.tvConfirm.performClick()
        // The login finishes asynchronously; next() needs a started intent to exist, so the test
        // waits for one first.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val screen = next(login)
        var panel = screen.get() as ZKPDeviceInfoAc
        waitFor { panel.binding.tvL1Name.text.toString() == "Key 1" && panel.binding.tvL2Name.text.toString() == "Key 2" }
        panel.binding.rlL1.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The empty name comes first: it must be refused with the input-name tip before a real
        // name is sent.
        popup.findViewById<EditText>(R.id.edit_content).setText("")
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(panel.getString(R.string.zkp_device_input_switch_name), tip())
        popup.findViewById<EditText>(R.id.edit_content).setText("Hall light")
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { tip() == panel.getString(R.string.common_update_success) }
        // Recreating builds a fresh instance that reads the names again, so "Hall light" proves
        // the rename was stored, while key 2 keeps its old name.
        panel = screen.recreate().get() as ZKPDeviceInfoAc // turned: the new screen polls the panel again
        waitFor { panel.binding.tvL1Name.text.toString() == "Hall light" }
        assertEquals("Key 2", panel.binding.tvL2Name.text.toString())
    }
}
