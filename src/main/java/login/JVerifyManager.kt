/*
 * Runs a phone-number one-tap login through the JVerification SDK and reports the outcome to a
 * single pluggable callback. The usual path is login, then initSdk if the SDK is not yet
 * initialized, then preLogin, then loginAuth. loginAuth rebuilds the custom auth-page UI and hands
 * it to the SDK before opening the page. The shared singleton state is callBack, which is read
 * when each SDK event arrives, the lazily created loginSettings, and the showPage flag, which
 * tracks whether the auth page is visible.
 */
package login

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.view.clickWithTrigger
import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyCollectControl
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import com.blankj.utilcode.util.StringUtils
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.customer.R

/**
 * Holds mutable UI, settings and callback state, so every caller works through the one instance
 * returned by getInstance.
 */
class JVerifyManager {

    companion object {
        /**
         * The instance is created on the first call under a synchronized lazy, so every later call
         * returns that same object.
         */
        fun getInstance(): JVerifyManager {
            return instance.value
        }

        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JVerifyManager()
        }
    }

    /**
     * Rebuilt and re-registered with the SDK on each loginAuth, so the value only reflects the
     * most recent build.
     */
    var uiConfig: JVerifyUIConfig? = null

    /**
     * Built once by createLoginSettings and then reused by every later loginAuth call.
     */
    var loginSettings: LoginSettings? = null

    /**
     * Read when each SDK event or button click fires, not captured at setup, so replacing it
     * redirects events from pages that are already open.
     */
    var callBack: JVerifyManager.LoginCallback? = null
    /**
     * Reset to false before each auth attempt, then updated from auth-page events 6 and 7 in
     * createLoginSettings.
     */
    var showPage = false

    interface LoginCallback {
        fun onAuthEvent(cmd: Int, msg: String?)
        fun onLoginResult(isSuccess: Boolean, token: String, operator: String)
        fun onWeChatLoginClick()
    }

    /**
     * Resets showPage, rebuilds and registers the custom UI, and makes sure settings exist before
     * the SDK call that opens the auth page.
     */
    fun loginAuth(context: Context) {
        showPage = false
        buildLoginView(context)
        // The settings are only created on the first call; later calls reuse the same listener
        // object.
        if (loginSettings == null) {
            createLoginSettings()
        }
        JVerificationInterface.loginAuth(context, loginSettings!!) authListener@{ code, content, operator, _ ->
            LogUtils.log("JVerifyManager code = $code, token = $content, operator = $operator")
            // 6002: the user cancelled fetching the login token
            if (code == 6002) {
                LogUtils.log("JVerifyManager fetch loginToken canceled")
                return@authListener
            }
            // Any code other than 6002 and 6000 is passed on as a failure, with the same content
            // and operator values.
            callBack?.onLoginResult(code == 6000, content!!, operator!!)
        }
    }

    /**
     * The SDK's close result is only logged; callers are not told whether the page actually
     * closed.
     */
    fun dismissLoginPage() {
        JVerificationInterface.dismissLoginAuthActivity(true) { code, desc ->
            LogUtils.logContent("JVerifyManager code = $code, desc = $desc")
        }
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 35 dp at
     * density 2.75 gives 96.25 + 0.5 = 96.75, which becomes 96.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        try {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        } catch (_: Exception) {
            // If the display metrics cannot be read, dp is used as pixels, which matches a density
            // of 1.
            return dp.toInt()
        }

    }

    /**
     * Returns a resource name rather than an id, chosen by night mode; buildLoginView passes it to
     * setAuthBGImgPath.
     */
    fun getBackgroundImage(context: Context): String? {
        val isNight = NightModeManager.getInstance().isNightMode(context)
        return if (isNight) {
            "icon_login_bg_night"
        } else {
            "icon_login_bg"
        }
    }

    /**
     * The callback's actions depend on force. If force is false, the call only warms the pre-login
     * cache. If force is true, a successful pre-login goes straight on to the auth page.
     */
    fun preLogin(context: Context, force: Boolean) {
        JVerificationInterface.preLogin(
            context,
            5000
        ) preLoginListener@{ code, content, data ->
            LogUtils.log("JVerifyManager code = $code, content = $content, data = $data")
            // initSdk is called with isShowPage false, so pre-login is attempted and logged
            // without any UI.
            if (!force) {
                LogUtils.log("JVerifyManager isShowPage = false")
                return@preLoginListener
            }
            // The loading dialog is dismissed on whichever activity is on top when the callback
            // arrives, and only if it is a BaseActivity.
            val activity = ActivityStack.getInstance().currentActivity()
            if (activity is BaseActivity) activity.dismissLoading()
            // 7000: pre-login succeeded
            if (code == 7000) {
                loginAuth(context)
            } else {
                // Failure is reported only as a tip on the current activity; callBack is not
                // notified here.
                if (activity is BaseActivity) activity.showFailTip(StringUtils.getString(R.string.login_get_phone_failed))
            }
        }
    }

    /**
     * Privacy and collection controls are applied before init so they are set when the SDK starts.
     * On success it chains into preLogin, passing isShowPage as force.
     */
    fun initSdk(context: Context, isShowPage: Boolean) {
        // Turns off IMEI, MAC, IMSI and cell collection.
        val collectControl: JVerifyCollectControl = JVerifyCollectControl.Builder()
            .imei(false)
            .mac(false)
            .imsi(false)
            .cell(false)
            .build()
        JVerificationInterface.setCollectControl(
            context, collectControl
        )
        JVerificationInterface.setSecureControl(context, false)

        JCollectionAuth.enableAutoWakeup(context, false)

        JVerificationInterface.setDebugMode(false)
        JVerificationInterface.init(context) { code, msg ->
            LogUtils.log("JVerifyManager init code =$code, msg =$msg")
            // 8000: SDK initialized successfully
            if (code == 8000) {
                // An init failure is only logged, so with isShowPage true the user gets no visible
                // error from this path.
                preLogin(context, isShowPage)
            } else {
                LogUtils.log("JVerifyManager JVerification init failed")
            }
        }
    }

    /**
     * The anonymous listener belongs to this singleton, so it keeps showPage current and forwards
     * each auth-page event, not only 6 and 7, to the current callBack.
     */
    fun createLoginSettings() {
        loginSettings = LoginSettings()
        // Auto-finish is off; the shown code closes the page through dismissLoginPage.
        loginSettings?.isAutoFinish = false
        loginSettings?.timeout = 15000
        loginSettings?.authPageEventListener =
            object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String?) {
                    LogUtils.log("JVerifyManager cmd = $cmd, msg=$msg")
                    // 6: auth page shown, 7: auth page dismissed
                    if (cmd == 6) {
                        showPage = true
                    } else if (cmd == 7) {
                        showPage = false
                    }
                    // Runs after showPage is updated, so the callback already sees the new
                    // visibility state.
                    callBack?.onAuthEvent(cmd, msg)
                }
            }
    }

    /**
     * Entry point for a user-started login: both branches end in preLogin with force true, which
     * opens the auth page if pre-login succeeds.
     */
    fun login(context: Context) {
        if (JVerificationInterface.isInitSuccess()) {
            preLogin(context, true)
        } else {
            initSdk(context, true)
        }
    }

    /**
     * Builds views in code and registers them with the SDK through setCustomUIWithConfig. It must
     * run before JVerificationInterface.loginAuth so the page uses this layout.
     */
    @SuppressLint("RestrictedApi", "ResourceType")
    fun buildLoginView(pContext: Context) {

        val weChatTv = TextView(pContext)
        weChatTv.text = StringUtils.getString(R.string.login_with_wechat)
        weChatTv.textSize = 11f
        weChatTv.setTextColor(ContextCompat.getColor(pContext, R.color.c_B7B7B7))
        val weChatTvLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        weChatTvLayoutParams.setMargins(0, dpToPx(pContext, 447f + 4f), 0, 0)
        weChatTvLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        weChatTv.layoutParams = weChatTvLayoutParams

        val weChatIcon = ImageView(pContext)
        // A fixed id is needed so moreIcon's END_OF rule can place it to the right of this icon.
        weChatIcon.id = 10001
        weChatIcon.setImageResource(R.mipmap.login_weixin)
        val weChatIconLayoutParams = RelativeLayout.LayoutParams(dpToPx(pContext, 35f), dpToPx(pContext, 35f))
        weChatIcon.layoutParams = weChatIconLayoutParams
        // Tapping the WeChat icon does not close the auth page; it only forwards to callBack.
        weChatIcon.clickWithTrigger { v -> (callBack?.onWeChatLoginClick()) }

        val moreIcon = ImageView(pContext)
        moreIcon.id = 10002
        moreIcon.setImageResource(R.mipmap.icon_login_more)
        val moreIconLayoutParams = RelativeLayout.LayoutParams(dpToPx(pContext, 35f), dpToPx(pContext, 35f))
        moreIconLayoutParams.setMargins(dpToPx(pContext, 34f), 0, 0, 0)
        moreIconLayoutParams.addRule(RelativeLayout.END_OF, weChatIcon.id)
        moreIcon.layoutParams = moreIconLayoutParams
        // The "more" icon closes the auth page without reporting any result to callBack.
        moreIcon.clickWithTrigger { v -> (dismissLoginPage()) }

        // Holds the two icons so they can be centered horizontally together as one block.
        val contentLayout = RelativeLayout(pContext)
        contentLayout.addView(weChatIcon)
        contentLayout.addView(moreIcon)
        val contentMargin = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentMargin.setMargins(0, dpToPx(pContext, 682f + 30f), 0, 0)
        contentMargin.addRule(RelativeLayout.CENTER_HORIZONTAL)
        contentLayout.layoutParams = contentMargin

        val returnBtn = ImageView(pContext)
        returnBtn.setImageResource(R.drawable.icon_back_custom)
        val returnBtnLayoutParams = RelativeLayout.LayoutParams(dpToPx(pContext, 21f), dpToPx(pContext, 21f))
        returnBtnLayoutParams.setMargins(dpToPx(pContext, 20f), dpToPx(pContext, 15f), 0, 0)
        returnBtn.layoutParams = returnBtnLayoutParams

        //自定义loading
        val loadingImgLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadingImgLayoutParams.setMargins(0, 0, 0, 0)
        loadingImgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val loadingImg = ImageView(pContext)
        loadingImg.setImageResource(com.elrenix.baselibrary.R.mipmap.loading)
        loadingImg.layoutParams = loadingImgLayoutParams
        val aniRes = com.elrenix.baselibrary.R.drawable.quick_login_loading_anim
        // The XML animation is loaded, then its duration, linear interpolator and infinite restart
        // settings are overridden in code.
        val animation = AnimationUtils.loadAnimation(pContext, aniRes)
        animation.duration = 1500
        // 设置动画插值器（速率曲线）
        animation.interpolator = LinearInterpolator()
        // 设置重复次数（-1表示无限循环）
        animation.repeatCount = Animation.INFINITE
        // 设置重复模式（RESTART表示重新开始）
        animation.repeatMode = Animation.RESTART


        // Each entry pairs a localized title with a URL formed by joining the H5 host and a path
        // for the current context.
        val privacyBeanList = ArrayList<PrivacyBean>()
        privacyBeanList.add(
            PrivacyBean(
                StringUtils.getString(R.string.quick_login_user_agreement), H5UrlConfig.h5Host + H5UrlConfig.getServiceAgreementUrl(pContext),
                ""
            )
        )
        privacyBeanList.add(
            PrivacyBean(
                StringUtils.getString(R.string.quick_login_user_privacy), H5UrlConfig.h5Host + H5UrlConfig.getPrivacyPolicyUrl(pContext),
                ""
            )
        )

        // Screen values such as offsets and sizes are passed to the SDK as plain numbers, and
        // images are given by resource name, for example the background, logo and checkbox images.
        uiConfig = JVerifyUIConfig.Builder()
            .setAuthBGImgPath(getBackgroundImage(pContext)) //背景图
            .setLoadingView(loadingImg, animation)

            //导航栏
            .setStatusBarTransparent(true)

            //导航栏
            .setNavHidden(true)

            .setLogoWidth(80)
            .setLogoHeight(80)
            .setLogoOffsetY((176f - 34f).toInt())
            .setLogoImgPath("icon_quick_login_logo")
            .setLogoHidden(false)
            //手机号码
            .setNumberSize(29)
            .setNumberColor(ContextCompat.getColor(pContext, R.color.c_4b4d5a))
            .setNumFieldOffsetY((281 - 34).toInt())
            .setSloganTextSize(16)
            .setSloganTextColor(ContextCompat.getColor(pContext, R.color.c_73000000))
            .setSloganOffsetY((325 - 33).toInt())
            .setLogBtnWidth(300)
            .setLogBtnHeight(46)
            .setLogBtnText(StringUtils.getString(R.string.quick_login_btn_text))
            .setLogBtnTextColor(ContextCompat.getColor(pContext, R.color.c_ffffff))
            .setLogBtnImgPath("sp_bg_login_button")
            .setLogBtnOffsetY((399 - 34).toInt())

            .setPrivacyMarginL(20)
            .setPrivacyMarginR(20)
            .setPrivacyCheckboxSize(16)
            .setPrivacyTextSize(13)
            .setPrivacyText(StringUtils.getString(R.string.user_agree), StringUtils.getString(R.string.agree_phone_login_text))
            .setAppPrivacyColor(ContextCompat.getColor(pContext, R.color.c_B7B7B7), ContextCompat.getColor(pContext, R.color.c_5882F5))
            .setCheckedImgPath("icon_word_selected")
            .setUncheckedImgPath("icon_word_unchoose")
            .enableHintToast(true, null)
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyTextCenterGravity(true)
            .setPrivacyNameAndUrlBeanList(privacyBeanList)

            .addCustomView(contentLayout, false) { _, _ ->
                LogUtils.log("JVerifyManager click more")
            }

            //页底协议
            .setPrivacyNavColor(ContextCompat.getColor(pContext, R.color.c_F6F5FA))
            .setPrivacyStatusBarColorWithNav(true)
            .setPrivacyNavTitleTextSize(17)
            .setPrivacyNavTitleTextColor(ContextCompat.getColor(pContext, R.color.c_313338))
            .setPrivacyNavReturnBtn(returnBtn)
            .build()
        // Only configs registered here affect later auth pages, so a page opened before this call
        // keeps the older layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
    }

    /**
     * The && skips the cache check when the SDK has not been initialized.
     */
    fun isPreLoginCacheValid(context: Context): Boolean {
        return JVerificationInterface.isInitSuccess() && JVerificationInterface.isValidePreloginCache(context)
    }
}
