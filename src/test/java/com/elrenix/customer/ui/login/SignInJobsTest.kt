package com.elrenix.customer.ui.login

import android.os.Looper
import backend.BackendServer
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.CustomerApp
import com.elrenix.customer.ui.login.message.MessageAcViewModel
import com.elrenix.customer.ui.login.message.SendMessageAcViewModel
import com.elrenix.customer.ui.login.password.ForgetPwdAcViewModel
import com.elrenix.customer.ui.setting.activity.model.SettingSecurityAcViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in jobs through the sign-in screens' ViewModels, against the backend stand-in in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomerApp::class)
class SignInJobsTest {
    private lateinit var server: BackendServer
    private val phone = "13800138000"

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        System.setProperty("backend.url", server.getUrl())
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty("backend.url")
    }

    /** Subscribes to flow, runs action and waits (main looper idled) for the first value. */
    private fun <T> await(flow: Flow<T>, action: () -> Unit): T {
        val got = mutableListOf<T>()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { got += it } }
        action()
        val end = System.currentTimeMillis() + 15000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        job.cancel()
        return got.first()
    }

    private fun other(code: String) = if (code == "000000") "111111" else "000000"

    private fun smsLogin(): SendMessageAcViewModel {
        val vm = SendMessageAcViewModel().apply { phone = this@SignInJobsTest.phone }
        assertEquals(200, await(vm.verifyCodeFlow) { vm.getLoginVerifyCode(phone, "0") }.code)
        val code = server.lastSmsCode(phone)!!
        assertEquals("wrong verification code", await(vm.loginResultFlow) { vm.loginWithVerifyCode(other(code)) })
        assertEquals("success", await(vm.loginResultFlow) { vm.loginWithVerifyCode(code) })
        return vm
    }

    @Test
    fun a4SmsLoginSignsInAndStoresTheAccount() {
        val vm = smsLogin()
        assertNotNull(HomeDataCache.instance.getAccountInfo()?.aiotToken)
        val info = await(vm.accountInfoFlow) { vm.getAccountInfo() }
        assertEquals(phone, info.data?.phone)
    }

    @Test
    fun a3PasswordLoginRefusesAWrongPasswordThenSignsIn() {
        smsLogin()
        val pwd = ForgetPwdAcViewModel()
        assertEquals(200, await(pwd.setPasswordResult) { pwd.setPassword("secret123") }.code)
        HomeDataCache.instance.clearUserData()
        val vm = LoginViewModel()
        val wrong = await(vm.loginResult) { vm.login(phone, "secret124") }
        assertEquals(400, wrong.code)
        assertEquals("wrong account or password", wrong.message)
        assertEquals(200, await(vm.loginResult) { vm.login(phone, "secret123") }.code)
        assertNotNull(HomeDataCache.instance.getAccountInfo()?.aiotToken)
    }

    @Test
    fun a5SecondSmsNeedsTheImageCaptchaSolved() {
        val vm = MessageAcViewModel().apply { phone = this@SignInJobsTest.phone }
        assertEquals(400, await(vm.verifyCodeFlow) { vm.getLoginVerifyCode(phone, "1") }.code)
        assertNotNull(await(vm.captchaFlow) { vm.createCaptcha() }.data?.captcha)
        val drawn = server.lastImageCaptcha(phone)!!
        assertEquals(false, await(vm.checkCaptchaFlow) { vm.checkCaptcha(drawn.reversed() + "9", "") }.data)
        assertEquals(true, await(vm.checkCaptchaFlow) { vm.checkCaptcha(drawn, "") }.data)
        assertEquals(200, await(vm.verifyCodeFlow) { vm.getLoginVerifyCode(phone, "1") }.code)
    }

    @Test
    fun smsDailyLimitAnswers210() {
        val vm = SendMessageAcViewModel()
        repeat(BackendServer.DAILY_SMS) { assertEquals(200, await(vm.verifyCodeFlow) { vm.getLoginVerifyCode(phone, "0") }.code) }
        assertEquals(210, await(vm.verifyCodeFlow) { vm.getLoginVerifyCode(phone, "0") }.code)
    }

    @Test
    fun a6OneTapLoginTakesTheVerificationToken() {
        val vm = LoginViewModel()
        assertEquals("invalid login token", await(vm.quickLoginResult) { vm.quickLogin("not-a-token") }.message)
        assertEquals(200, await(vm.quickLoginResult) { vm.quickLogin("jv:$phone") }.code)
    }

    @Test
    fun a7a8WeChatLoginBindsAPhoneOnceThenSignsInDirectly() {
        val vm = LoginViewModel()
        val openId = await(vm.wechatOpenIdResult) { vm.getWeChatOpenId("alice") }.data as String
        assertEquals(true, await(vm.bindStatusResult) { vm.queryBindStatus(openId) }.data)
        assertEquals(400, await(vm.weChatLoginResult) { vm.weChatLogin(openId) }.code)
        val bind = ForgetPwdAcViewModel().apply { this.openId = openId; phone = this@SignInJobsTest.phone }
        assertEquals(200, await(bind.captchaResult) { bind.getCaptcha(phone, "1") }.code)
        assertEquals(200, await(bind.weChatLoginResult) { bind.weChatLogin() }.code)
        assertEquals(false, await(vm.bindStatusResult) { vm.queryBindStatus(openId) }.data)
        assertEquals(200, await(vm.weChatLoginResult) { vm.weChatLogin(openId) }.code)
    }

    @Test
    fun a9ForgotPasswordNeedsTheSmsCode() {
        smsLogin()
        val vm = ForgetPwdAcViewModel().apply { phone = this@SignInJobsTest.phone }
        assertEquals(200, await(vm.setPasswordResult) { vm.setPassword("first123") }.code)
        assertEquals(200, await(vm.captchaResult) { vm.getCaptcha(phone, "1") }.code)
        val code = server.lastSmsCode(phone)!!
        assertEquals("wrong verification code", await(vm.resetPasswordResult) { vm.reSetPassword(other(code), "second123") }.message)
        assertEquals(200, await(vm.resetPasswordResult) { vm.reSetPassword(code, "second123") }.code)
        val login = LoginViewModel()
        assertEquals(200, await(login.loginResult) { login.login(phone, "second123") }.code)
    }

    @Test
    fun a15LogoutEndsTheSession() {
        val vm = smsLogin()
        val security = SettingSecurityAcViewModel()
        assertEquals(200, await(security.logoutFlow) { security.logout() }.code)
        assertNotEquals(200, await(vm.accountInfoFlow) { vm.getAccountInfo() }.code)
    }

    @Test
    fun a1VersionCheckNamesThePublishedRelease() {
        val vm = SplashAcViewModel()
        assertEquals(null, await(vm.versionFlow) { vm.queryAppVersion() }.data)
        val apk = "apk".toByteArray()
        server.setLatestVersion("9.9.9", 999, "1", "fixes", apk)
        val patch = await(vm.versionFlow) { vm.queryAppVersion() }.data!!
        assertEquals("9.9.9", patch.latestVersion)
        assertEquals("1", patch.upgradeMode)
        assertEquals("apk", java.net.URL(patch.latestFile.url).readText())
    }
}
