/*
 * Runs the app's sign-in, upgrade, profile and account-security flows end to end under
 * Robolectric, against a BackendServer that each test starts and publishes through the backend.url
 * property. Screens are kept as a stack of ActivityControllers: open builds and sets up every
 * activity the app starts inside its own package, and intents aimed at other packages are
 * collected in outside so a test can answer them. until is the loop that drives everything: it
 * advances the main looper, opens newly started screens, drops finished ones and polls a
 * condition, failing after 400 rounds. Views are searched across every window, clicks are spaced
 * past a 650 ms guard, and the app's messages are read from TipUtils' popup. The backend and
 * property must be set up before anything launches, and teardown destroys the screens before it
 * stops the server.
 */
package com.elrenix.customer.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elrenix.baselibrary.util.TipUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.PhoneHost
import com.elrenix.customer.R
import com.elrenix.customer.freshProcess
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.info.activity.AccountInfoAc
import com.elrenix.customer.ui.login.message.MessageAc
import com.elrenix.customer.ui.login.message.SendMessageAc
import com.elrenix.customer.ui.login.password.ForgetPwdAc
import com.elrenix.customer.ui.login.policy.PrivatePolicyAc
import com.elrenix.customer.ui.mine.activity.ImageCropAc
import com.elrenix.customer.ui.mine.activity.MinePersonInfoAc
import com.elrenix.customer.ui.setting.activity.AccountDeleteAc
import com.elrenix.customer.ui.setting.activity.SettingSecurityAc
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-in jobs as a user does them: the app starts at its launcher SplashAc against the backend
 * stand-in (in-process, behind backend.url); the test types into the screens' views, clicks, follows
 * each screen the app opens, makes one harmless mistake per job and reads the app's own message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class, qualifiers = "zh-rCN")
class SignInFromStartTest {
    /**
     * Set first in startBackend; smsCode, the captcha job and assertUploadedPicture all query it
     * directly to learn what the app was sent.
     */
    private lateinit var server: BackendServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The last entry is the visible screen. until pops finished screens but always keeps the
     * bottom one, so top() has something to report in a failure message.
     */
    private val screens = ArrayDeque<ActivityController<out Activity>>()
    /**
     * Intents for other packages (gallery, installer, WeChat) wait here; the helpers that answer
     * them take them off with removeLast or last.
     */
    private val outside = mutableListOf<Intent>()
    /**
     * Activity classes in the order open built them, duplicates included;
     * consentComesFirstAndIsRemembered clears it to see only the second launch.
     */
    private val opened = mutableListOf<Class<*>>()
    /**
     * Wall-clock millis of the last performClick. It starts at 0, so the first click never waits.
     */
    private var lastClick = 0L
    private val phone = "13800138000"

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        // Set before freshProcess and any launch, because the app reaches this server only through
        // this property.
        System.setProperty("backend.url", server.getUrl())
        // A fresh process, and no one-tap pre-login left from a previous test.
        freshProcess()
        // Also called in the middle of a test, before quitting or deleting the account, so that
        // the LoginAc reached afterwards stays on screen.
        forgetOneTap()
    }

    /** No one-tap pre-login cached: the one-tap stand-in would otherwise sign straight in whenever LoginAc opens. */
    private fun forgetOneTap() = JVerificationInterface::class.java.declaredFields.filter { it.type == Boolean::class.javaPrimitiveType }
        .forEach { it.isAccessible = true; it.setBoolean(null, false) }

    @After
    fun stopBackend() {
        // Destroys newest first. runCatching keeps one screen that fails to tear down from leaving
        // the rest alive or skipping the server stop below.
        while (screens.isNotEmpty()) runCatching { screens.removeLast().pause().stop().destroy() }
        server.stop()
        System.clearProperty("backend.url")
        // Only oneTapLoginSignsInWithTheSimsNumber sets this, but it is cleared every time so the
        // next test starts without it.
        System.clearProperty("sim.phone")
    }

    // ---- driving the app ----

    private fun launch() {
        // Calling this again pushes a second SplashAc on top of any screen still open; the
        // forced-upgrade job counts both.
        open(Intent(app, SplashAc::class.java))
    }

    private fun open(intent: Intent) {
        // The intent must name an explicit component, otherwise !! throws here. The class is
        // recorded in opened before setup runs create, start and resume.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        opened += cls
        screens.addLast(Robolectric.buildActivity(cls, intent).setup())
    }

    /**
     * Throws NoSuchElementException if no screen has been opened yet.
     */
    private fun top(): Activity = screens.last().get()

    /** Runs the main looper (and waits for the backend) until done holds, opening each screen the app starts. */
    private fun until(what: String, done: () -> Boolean) {
        // Each round advances looper time by 50 ms and sleeps 25 ms of real time. 400 rounds
        // therefore give about 20 s of looper time and at least 10 s of real time for the backend
        // to answer.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            while (true) {
                // Drains every start queued this round, so a screen that immediately starts
                // another one is caught within the same round.
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName) open(next) else outside += next
            }
            // Pops finished screens only from the top. A finishing screen under a live one stays
            // until the screens above it go.
            while (screens.size > 1 && top().isFinishing) screens.removeLast().pause().stop().destroy()
            // Checked after the opens and pops, so a condition on top() already sees a screen
            // started during this round.
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what on ${top().javaClass.simpleName}; last tip: ${tip()}")
    }

    /**
     * The reified type lets callers write reach<LoginAc>(). The cast cannot fail because until
     * returned only once top() is A.
     */
    private inline fun <reified A : Activity> reach(): A {
        until(A::class.java.simpleName) { top() is A }
        return top() as A
    }

    /** Each window (screens, dialogs, popups), newest first. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // mViews holds the root view of every window added so far, in the order they were added,
        // and that includes dialogs and popup windows.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        // Reversed so that find prefers a dialog or popup over the screen underneath it.
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).reversed()
    }

    /**
     * Returns the first shown match, searching the newest window first. A hidden view with the
     * same id in an older window is skipped. The error names the resource entry and the current
     * screen.
     */
    private fun <V : View> find(id: Int): V =
        windows().firstNotNullOfOrNull { w -> w.findViewById<V>(id)?.takeIf { it.isShown } }
            ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} on ${top().javaClass.simpleName}")

    /** Clicks as a user does: time passes between two taps, so the views' double-tap guard lets the next one through. */
    private fun click(v: View) {
        // Waits out real time since the last click. For example, lastClick = 1000 and now = 1200
        // sleeps 450 ms; once 650 ms have passed, maxOf makes the sleep 0.
        Thread.sleep(maxOf(0L, lastClick + 650 - System.currentTimeMillis()))
        // Also advances looper time by 700 ms, so delayed UI work posted before the tap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue("clicked view is not shown", v.isShown)
        v.performClick()
        lastClick = System.currentTimeMillis()
        // Runs whatever the click posted, so the caller sees its immediate effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(id: Int) = click(find<View>(id))

    private fun type(v: EditText, text: String) {
        // setText fires the view's text watchers. Code-entry views submit from here, which is why
        // several jobs never press a button after typing the code.
        v.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first, in child order. Only TextViews (EditTexts included) add a string, and other
     * leaves add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** The text of the app's last tip popup (BaseActivity.showFailTip / showTip). */
    private fun tip(): String? = TipUtils.popupWindow?.contentView?.let { texts(it).joinToString() }

    private fun string(id: Int) = app.getString(id)

    private fun agreeToPolicy() {
        val policy = reach<PrivatePolicyAc>()
        // Approving the policy must lead straight to LoginAc; reach fails if another screen comes
        // up instead.
        click(policy.binding.tvApprove)
        reach<LoginAc>()
    }

    /** Signs up/in through the backend itself (not the screens): the account a job below starts from. */
    private fun account(password: String) {
        val api = ApiClient.getService()
        val json = { s: String -> s.toRequestBody("application/json".toMediaType()) }
        // Both !! make the job fail at once if the backend answers without data or without a
        // token.
        val token = runBlocking { api.quickLoginByJpush(json("{\"loginToken\":\"jv:$phone\"}")) }.data!!.aiotToken!!
        // The password is sent as its MD5 in both fields, matching what the password screens
        // compare against.
        val md5 = com.elrenix.commonmodule.utils.ValidatorUtils.md5(password)
        runBlocking { api.updatePassword(token, json("{\"newPassword\":\"$md5\",\"confirmPassword\":\"$md5\"}")) }
    }

    /**
     * Sends DAILY_SMS requests straight to the backend and ignores their answers, so the app's
     * next request is over the limit.
     */
    private fun useUpTodaysSms() = repeat(BackendServer.DAILY_SMS) {
        runBlocking { ApiClient.getService().getLoginCaptcha("{\"phone\":\"$phone\",\"isCheck\":\"0\"}".toRequestBody("application/json".toMediaType())) }
    }

    private fun smsCode(send: () -> Unit): String {
        // Taken before send, so an older code for the same number is not mistaken for the new one.
        // A new code equal to the old one would never satisfy until.
        val before = server.lastSmsCode(phone)
        send()
        until("an SMS code") { server.lastSmsCode(phone).let { it != null && it != before } }
        return server.lastSmsCode(phone)!!
    }

    /** A picture the user keeps in the phone's gallery. */
    private fun picture() = File(app.cacheDir, "me.png").apply {
        // A 120×80 PNG with one filled oval, written to cacheDir/me.png and overwritten on each
        // call.
        ImageIO.write(BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB).apply { createGraphics().fillOval(20, 0, 80, 80) }, "png", this)
    }

    /** Picks the gallery in the app's picture popup; the gallery (outside the app) answers with the file, or cancels. */
    private fun fromGallery(file: File?) {
        // Relies on the popup's nesting: tv_name's grandparent holds the rows.
        val rows = find<View>(R.id.tv_name).parent.parent as ViewGroup // camera, gallery, cancel
        click(rows.getChildAt(1))
        // The app's request to the system gallery is an ACTION_OPEN_DOCUMENT intent outside the
        // package.
        until("the gallery") { outside.lastOrNull()?.action == Intent.ACTION_OPEN_DOCUMENT }
        // removeLast consumes that request. A null file answers RESULT_CANCELED with no data; a
        // file answers RESULT_OK with its file Uri.
        shadowOf(top()).receiveResult(outside.removeLast(), if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            file?.let { Intent().setData(Uri.fromFile(it)) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The URL is one the backend serves, and it serves a picture. */
    private fun assertUploadedPicture(url: String?) {
        assertTrue("$url", url!!.startsWith(server.getUrl() + "/files/"))
        // ImageIO.read returns null for bytes it cannot decode, so this checks that the served
        // bytes are an image.
        assertNotNull(ImageIO.read(URL(url)))
    }

    // ---- the jobs ----

    @Test
    fun forcedUpgradeDownloadsTheMd5CheckedPackageAndBlocksTheWayOn() {
        // Version code 2 is above the installed one. The fourth argument is "1" here and in the
        // two forced-release jobs, and "0" in the two non-forced upgrade jobs.
        server.setLatestVersion("2.0.0", 2, "1", "fixes", "new release".toByteArray())
        launch()
        // runCatching turns find's AssertionError into "not yet" until the dialog is shown.
        until("the upgrade dialog") { runCatching { find<TextView>(R.id.tv_version) }.isSuccess }
        assertEquals("V2.0.0", find<TextView>(R.id.tv_version).text.toString())
        click(R.id.btn_upgrade)
        val ask = shadowOf(top()).lastRequestedPermission
        // Answers the app's own permission request with a denial, as the user would.
        top().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        until("the storage tip") { tip() == string(R.string.common_storage_permission_tip) }
        assertTrue(find<TextView>(R.id.btn_upgrade).isEnabled)
        assertEquals(string(R.string.re_download), find<TextView>(R.id.btn_upgrade).text.toString())
        find<View>(R.id.btn_cancel)
        // The first SplashAc is closed by hand so that the relaunch below starts alone with the
        // permissions now granted.
        screens.removeLast().pause().stop().destroy()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        launch()
        until("the upgrade dialog") { runCatching { find<TextView>(R.id.tv_version) }.isSuccess }
        click(R.id.btn_upgrade)
        until("the checked download") { find<TextView>(R.id.btn_upgrade).text == string(R.string.go_install) }
        click(R.id.btn_upgrade)
        // The app hands the checked package to the system installer, which is an intent outside
        // the package.
        until("the installer") { outside.any { it.type == "application/vnd.android.package-archive" } }
        // Exactly two SplashAc and nothing else: the forced dialog never let the app move past the
        // splash screen.
        assertEquals(listOf(SplashAc::class.java, SplashAc::class.java), opened)
    }

    @Test
    fun upgradeInTheInstalledMajorVersionPatchesTheDownloadedBasicPackage() {
        // "installed release 1.0.0; " is 25 bytes, so this is 1000 bytes.
        val installed = "installed release 1.0.0; ".repeat(40).toByteArray()
        // The new package is the first 600 installed bytes plus the 13 bytes of "release 1.5.0",
        // 613 bytes that share a prefix with the installed package passed last.
        server.setLatestVersion("1.5.0", 15, "0", "fixes", installed.copyOf(600) + "release 1.5.0".toByteArray(), installed)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        until("the upgrade dialog") { runCatching { find<TextView>(R.id.tv_version) }.isSuccess }
        click(R.id.btn_upgrade)
        until("the patched, MD5-checked package") { find<TextView>(R.id.btn_upgrade).text == string(R.string.go_install) }
    }

    @Test
    fun upgradeInTheInstalledMajorVersionWithOnlyTheFullPackageDownloadsIt() {
        server.setLatestVersion("1.5.0", 15, "0", "fixes", "release 1.5.0".toByteArray())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        until("the upgrade dialog") { runCatching { find<TextView>(R.id.tv_version) }.isSuccess }
        click(R.id.btn_upgrade)
        until("the MD5-checked package") { find<TextView>(R.id.btn_upgrade).text == string(R.string.go_install) }
    }

    @Test
    fun forcedReleaseOfTheInstalledVersionGoesOn() {
        // Version code 1, the same as the installed code, so the forced flag must not hold the app
        // back.
        server.setLatestVersion("1.0.0", 1, "1", "fixes", "installed".toByteArray())
        launch()
        agreeToPolicy()
    }

    @Test
    fun forcedReleaseOlderThanTheInstalledVersionGoesOn() {
        // Code 0 is below the installed code; the app must go on to the policy as well.
        server.setLatestVersion("0.99.0", 0, "1", "fixes", "older".toByteArray())
        launch()
        agreeToPolicy()
    }

    @Test
    fun consentComesFirstAndIsRemembered() {
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        type(login.binding.etPhone, phone)
        // Tapped without the agreement ticked: the account tips text must show instead of a
        // sign-in.
        click(login.binding.loginText)
        assertEquals(string(R.string.account_page_private_tips), texts(find(R.id.tv_account_tips)).joinToString())
        opened.clear()
        launch()
        until("the next page") { top() !is SplashAc }
        // The second launch skips the policy screen because the approval from the first launch was
        // stored.
        assertTrue(PrivatePolicyAc::class.java !in opened)
    }

    @Test
    fun smsLoginOfANewUserThenCompletesTheProfile() {
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        // Seven digits, which the app must refuse locally with its own tip.
        type(login.binding.etPhone, "1380013")
        click(login.binding.loginText)
        assertEquals(string(R.string.common_input_correct_phone), tip())
        type(login.binding.etPhone, phone)
        click(login.binding.checkBox)
        var sms: SendMessageAc? = null
        // reach runs inside send, so smsCode starts waiting for the code only once SendMessageAc
        // is up.
        val code = smsCode { click(login.binding.loginText); sms = reach() }
        type(sms!!.binding.verificationCodeView.editText!!, code)
        val info = reach<AccountInfoAc>()
        click(info.binding.nameLayout)
        type(find(R.id.edit_content), "Bob")
        click(R.id.btn_confirm)
        click(info.binding.personImageLayout)
        fromGallery(null)
        // A cancelled gallery opens no crop screen, so the last screen opened is still the info
        // screen.
        assertEquals(AccountInfoAc::class.java, opened.last())
        click(info.binding.personImageLayout)
        fromGallery(picture())
        click(reach<ImageCropAc>().binding.confirmLayout)
        reach<AccountInfoAc>()
        click(info.binding.confirmText)
        reach<HomeAc>()
        assertEquals(phone, HomeDataCache.instance.getAccountInfo()?.account)
        // Read back from the backend rather than from the screen, so the name must have been
        // saved.
        assertEquals("Bob", profile().data?.nickname)
        assertUploadedPicture(profile().data?.headUrl)
    }

    @Test
    fun passwordLoginTakesTheRightPassword() {
        account("secret123")
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.pwdLoginText)
        click(login.binding.checkBox)
        type(login.binding.etAccount, phone)
        type(login.binding.etPassword, "secret124")
        click(login.binding.loginText)
        // This text comes from the backend, not from the app's strings.
        until("the refusal") { tip() == "wrong account or password" }
        type(login.binding.etPassword, "secret123")
        click(login.binding.loginText)
        reach<HomeAc>()
        assertNotNull(HomeDataCache.instance.getCacheAccountInfo()?.aiotToken)
    }

    @Test
    fun smsLoginPastTheDailyLimitNeedsTheImageCaptcha() {
        useUpTodaysSms()
        open(Intent(app, MessageAc::class.java).putExtra("phoneNumber", phone))
        until("the captcha dialog") { server.lastImageCaptcha(phone) != null && runCatching { find<View>(R.id.et_captcha) }.isSuccess }
        // Uses "0000" unless that is the real captcha, in which case "1111"; either way the first
        // entry is wrong.
        type(find(R.id.et_captcha), "0000".takeIf { it != server.lastImageCaptcha(phone) } ?: "1111")
        click(R.id.tv_ok)
        until("the captcha refusal") { tip() == string(R.string.dialog_captcha_not_eq) }
        val ac = top() as MessageAc
        // Remembered so the wait below can tell when tvTime has brought a new captcha.
        val before = server.lastImageCaptcha(phone)
        click(ac.binding.tvTime)
        until("a new captcha") { server.lastImageCaptcha(phone) != before && runCatching { find<View>(R.id.et_captcha) }.isSuccess }
        val code = smsCode {
            type(find(R.id.et_captcha), server.lastImageCaptcha(phone)!!)
            click(R.id.tv_ok)
        }
        type(ac.binding.etMessage, code)
        click(ac.binding.tvLogin)
        until("HomeAc") { HomeAc::class.java in opened }
    }

    @Test
    fun oneTapLoginSignsInWithTheSimsNumber() {
        // With this value the one-tap login must be refused with "invalid login token"; it is
        // changed to the real number further down.
        System.setProperty("sim.phone", "1")
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.quickLayout)
        // The first tap, made without the agreement ticked, must show the privacy popup and sign
        // nobody in.
        until("the privacy tip") { login.privacyPopup?.isShowing == true }
        assertTrue(HomeAc::class.java !in opened)
        click(login.binding.checkBox)
        click(login.binding.quickLayout)
        until("the refusal") { tip() == "invalid login token" }
        System.setProperty("sim.phone", phone)
        click(login.binding.quickLayout)
        reach<HomeAc>()
        assertEquals(phone, HomeDataCache.instance.getAccountInfo()?.account)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        account("first123")
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.pwdLoginText)
        click(login.binding.forgetPasswordText)
        val forget = reach<ForgetPwdAc>()
        type(forget.binding.etPhone, phone)
        val code = smsCode { click(forget.binding.tvNext) }
        // Chosen to differ from the real code.
        val wrong = if (code == "000000") "111111" else "000000"
        type(forget.binding.verificationCode.editText!!, wrong)
        until("the refusal") { tip() == "wrong verification code" }
        // Six deletes clear the six characters typed above before the real code goes in.
        repeat(6) { forget.binding.verificationCode.deleteInput() }
        type(forget.binding.verificationCode.editText!!, code)
        until("the password step") { forget.binding.llResetPwd.isShown }
        type(forget.binding.etResetPwd, "second123")
        type(forget.binding.etResetPwdEnsure, "second123")
        click(forget.binding.tvSubmit)
        reach<LoginAc>()
        // login is the LoginAc that was left beneath the reset screens, now on top again.
        click(login.binding.checkBox)
        type(login.binding.etAccount, phone)
        type(login.binding.etPassword, "second123")
        click(login.binding.loginText)
        reach<HomeAc>()
    }

    /** Signs in from the start (one-tap) and opens the account-security page as the mine tab does. */
    private fun securityPage(): SettingSecurityAc {
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.checkBox)
        click(login.binding.quickLayout)
        val home = reach<HomeAc>()
        // SettingSecurityAc is started only after the home screen has loaded the current house.
        until("the current house") { HomeDataCache.instance.currentHouse != null }
        SettingSecurityAc.start(home)
        val page = reach<SettingSecurityAc>()
        // Four rows means the profile has been read.
        until("the profile rows") { page.binding.recyclerView.childCount >= 4 }
        return page
    }

    private fun row(page: SettingSecurityAc, title: Int): View {
        val rows = page.binding.recyclerView
        // Only looks at children that have been laid out; first throws NoSuchElementException if
        // no row shows that title.
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == string(title) }
    }

    private fun profile() = runBlocking {
        // Needs a signed-in account in HomeDataCache, otherwise !! throws.
        ApiClient.getService().selectAccount(HomeDataCache.instance.getAccountInfo()!!.aiotToken!!,
            "{}".toRequestBody("application/json".toMediaType()))
    }

    @Test
    fun theProfileShowsAndTheNicknameAndPictureChange() {
        val page = securityPage()
        assertEquals(phone, row(page, R.string.repair_phone_tips_title).findViewById<TextView>(R.id.tv_name).text.toString())
        click(row(page, R.string.person_info_page_name))
        click(R.id.btn_confirm)
        // Confirming with an empty name must be refused with the app's tip.
        assertEquals(string(R.string.setting_security_input_nike_name), tip())
        type(find(R.id.edit_content), "Alice")
        click(R.id.btn_confirm)
        until("the new name") { tip() == string(R.string.common_update_success) }
        assertEquals("Alice", profile().data?.nickname)
        click(page.binding.rlIcon)
        fromGallery(picture())
        click(reach<ImageCropAc>().binding.confirmLayout)
        until("the new picture") { HomeDataCache.instance.minePersonInfo?.headUrl.orEmpty().isNotEmpty() }
        assertUploadedPicture(profile().data?.headUrl)
        // Sets the tag, gender and birthday at the backend, so MinePersonInfoAc below must read
        // them back; gender "1" is expected to show as sex_man.
        runBlocking { ApiClient.getService().updateUserInfo(HomeDataCache.instance.getAccountInfo()!!.aiotToken!!,
            "{\"userTag\":\"Ally\",\"gender\":\"1\",\"birthday\":\"1990-05-01\"}".toRequestBody("application/json".toMediaType())) }
        open(Intent(app, MinePersonInfoAc::class.java))
        val rows = (top() as MinePersonInfoAc).binding.recyclerView
        until("the profile") { rows.childCount == 3 }
        assertEquals(listOf("Ally", string(R.string.user_info_page_sex_man), "1990-05-01"),
            (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
    }

    @Test
    fun changePasswordNeedsTheSmsCodeAndTwoEqualEntries() {
        val page = securityPage()
        click(row(page, R.string.security_password))
        val change = reach<ForgetPwdAc>()
        val code = smsCode { click(change.binding.tvSend) }
        type(change.binding.verificationCode.editText!!, code)
        until("the password step") { change.binding.llResetPwd.isShown }
        type(change.binding.etResetPwd, "newpass123")
        // The second entry is one character shorter than the first.
        type(change.binding.etResetPwdEnsure, "newpass12")
        click(change.binding.tvSubmit)
        assertEquals(string(R.string.forget_page_card_repeat_password_not_eq), tip())
        type(change.binding.etResetPwdEnsure, "newpass123")
        click(change.binding.tvSubmit)
        reach<SettingSecurityAc>()
        assertEquals(true, profile().data?.havePwd)
    }

    @Test
    fun logoutReturnsToLoginAndForgetsTheAccount() {
        val page = securityPage()
        // Taken before quitting so the backend can be asked about it afterwards.
        val token = HomeDataCache.instance.getAccountInfo()!!.aiotToken!!
        forgetOneTap()
        click(page.binding.tvQuit)
        reach<LoginAc>()
        assertNull(HomeDataCache.instance.getCacheAccountInfo())
        val after = runBlocking { runCatching { ApiClient.getService().selectAccount(token, "{}".toRequestBody("application/json".toMediaType())) } }
        // After logout the backend must refuse the old token, either by a failed call or by a code
        // other than 200.
        assertTrue(after.isFailure || after.getOrNull()?.code != 200)
    }

    @Test
    fun deletingTheAccountNeedsTheAgreementThenSignsOut() {
        val page = securityPage()
        click(page.binding.rlDelete)
        val delete = reach<AccountDeleteAc>()
        val dialog = ShadowDialog.getLatestDialog()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a finger on the confirm, still disabled
            // A real down/up pair at (1, 1), as a finger would make; performClick would not go
            // through the same path.
            delete.binding.tvConfirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // If a deletion had started, its loading dialog would now be the latest one.
        assertSame(dialog, ShadowDialog.getLatestDialog()) // no deletion started: it shows its loading first
        click(delete.binding.checkbox)
        forgetOneTap()
        click(delete.binding.tvConfirm)
        until("the deletion") { tip() == string(R.string.common_delete_success) }
        // Four seconds of looper time run the countdown before the app returns to sign-in.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        reach<LoginAc>()
        assertNull(HomeDataCache.instance.getCacheAccountInfo())
    }

    /** WeChat (the phone's, PhoneHost) answers the app's last sign-in request to it: the user authorises it, WeChat opens the app's WXEntryActivity. */
    private fun weChatAnswers(user: String) {
        until("the request to WeChat") { outside.any { it.component?.packageName == PhoneHost.WECHAT } }
        // Answers the newest request sent to WeChat, not the first.
        open(PhoneHost.weChatAuthorises(outside.last { it.component?.packageName == PhoneHost.WECHAT }, user))
    }

    private fun installWeChat() = PhoneHost.installWeChat()

    @Test
    fun weChatLoginOfANewUserBindsAPhoneFirst() {
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.checkBox)
        click(login.binding.wechatLayout)
        // No WeChat installed yet, so the app must refuse with its own tip.
        assertEquals(string(R.string.wechat_login_not_install_tip), tip())
        installWeChat()
        click(login.binding.wechatLayout)
        weChatAnswers("alice")
        val bind = reach<ForgetPwdAc>()
        type(bind.binding.etPhone, phone)
        val code = smsCode { click(bind.binding.tvNext) }
        // The code is typed only after the send's answer has set captchaId.
        until("the send's answer") { bind.viewModel.captchaId.isNotEmpty() }
        type(bind.binding.verificationCode.editText!!, code)
        reach<HomeAc>()
        assertEquals(phone, HomeDataCache.instance.getAccountInfo()?.account)
    }

    @Test
    fun weChatLoginOfAKnownUserSignsStraightIn() {
        val token = runBlocking { ApiClient.getService().quickLoginByJpush("{\"loginToken\":\"jv:$phone\"}".toRequestBody("application/json".toMediaType())) }.data!!.aiotToken!!
        // The backend already binds openId o_dave to this phone's account before the app starts.
        runBlocking { ApiClient.getService().bindOneClick(token, "{\"openId\":\"o_dave\"}".toRequestBody("application/json".toMediaType())) }
        installWeChat()
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        click(login.binding.checkBox)
        click(login.binding.wechatLayout)
        weChatAnswers("dave")
        reach<HomeAc>()
        assertTrue(ForgetPwdAc::class.java !in opened)
        assertEquals(phone, HomeDataCache.instance.getAccountInfo()?.account)
    }

    @Test
    fun weChatIsBoundThenUnbound() {
        val page = securityPage()
        click(row(page, R.string.security_wechat_account))
        assertEquals(string(R.string.wechat_login_not_install_tip), tip())
        installWeChat()
        click(row(page, R.string.security_wechat_account))
        weChatAnswers("carol")
        until("the binding") { tip() == string(R.string.security_wechat_bind_success) }
        // Read from the backend, 1 when bound; it must be 0 after the unbinding below.
        assertEquals(1, profile().data?.wxBind)
        click(row(page, R.string.security_wechat_account))
        click(R.id.tv_confirm)
        until("the unbinding") { tip() == string(R.string.security_wechat_unbind) }
        assertEquals(0, profile().data?.wxBind)
    }

    @Test
    fun smsLoginPastTheDailyLimitIsRefusedWithTheAppsTip() {
        useUpTodaysSms()
        launch()
        agreeToPolicy()
        val login = top() as LoginAc
        type(login.binding.etPhone, phone)
        click(login.binding.checkBox)
        click(login.binding.loginText)
        val sms = reach<SendMessageAc>()
        until("the limit tip") { tip() == string(R.string.send_msg_too_more) }
        // The send button offers a resend instead of a countdown.
        assertEquals(string(R.string.login_page_register_resend_pwd), sms.binding.tvSendMsg.text.toString())
    }

    @Test
    fun anUnknownStoredTokenSendsTheUserBackToSignIn() {
        // A token the backend never issued.
        HomeDataCache.instance.saveAccountInfo(AccountIdBean(phone, "1", "expired-token", "0"))
        // Sets storage key 9 to true for this launch.
        com.tencent.mmkv.MMKV.defaultMMKV().encode(HomeDataCache.instance.getStorageKey(9), true)
        launch()
        reach<LoginAc>()
        // The app reaches HomeAc with the stored account first and is sent back only when the
        // backend refuses the token; the cached account must then be gone.
        assertTrue(HomeAc::class.java in opened)
        assertNull(HomeDataCache.instance.getCacheAccountInfo())
    }
}
