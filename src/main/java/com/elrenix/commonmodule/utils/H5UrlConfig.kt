/*
 * Supplies web hosts and page paths for embedded H5 pages. A backend.url system property, when
 * set, replaces the default host in getBaseUrl and h5Url. The page methods return only paths,
 * chosen by the current language and tagged with the night-mode state, and callers join them to a
 * host.
 */
package com.elrenix.commonmodule.utils

import android.content.Context
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.NightModeManager

/**
 * url 配置
 */
class H5UrlConfig {

    companion object {

        fun getH5Host():String{
            return "https://h5.appvendor.example"
        }

        fun getH5DetailHost():String{
            return "https://h5-detail.appvendor.example/"
        }

        fun getGatewayHost():String{
            return "https://gateway.appvendor.example"
        }

        /**
         * 接口根地址：设置了系统属性 backend.url 时为它，否则为 H5 主机
         */
        fun getBaseUrl(): String = System.getProperty("backend.url") ?: getH5Host()

        /**
         * On the JVM the property's default getter would be named getH5Host and clash with the
         * function above, so it gets a different JVM name.
         */
        @get:JvmName("h5HostProperty")
        val h5Host: String get() = getH5Host()

        /**
         * When the property is set, a slash is appended to it. Otherwise the detail host is used
         * as it stands, and it already ends with a slash.
         */
        val h5Url: String get() = System.getProperty("backend.url")?.plus("/") ?: getH5DetailHost()

        /**
         * 已安装的版本名
         */
        val appVersion: String
            get() = BaseApp.getContext().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" }

        /**
         * The Chinese language tag picks the Chinese path and any other tag picks the path with an
         * en segment. The dark parameter is rendered as true or false from NightModeManager, and
         * the three methods below follow the same rule.
         */
        fun getPersonalCollectListUrl(context: Context): String    = if (LocaleUtils.instance.getLanguageTag().equals(LocaleUtils.instance.getChineseLanguageTag())){
            //中文版本
            "/h5-guide/pages/contract/zhiju/personal-collect-list?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }else{
            //英文版
            "/h5-guide/pages/contract/zhiju/en/personal-collect-list?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }


        fun getPersonalShareListUrl(context: Context): String      = if (LocaleUtils.instance.getLanguageTag().equals(LocaleUtils.instance.getChineseLanguageTag())){
            //中文版本
            "/h5-guide/pages/contract/zhiju/personal-share-list?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }else{
            //英文版
            "/h5-guide/pages/contract/zhiju/en/personal-share-list?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }

        fun getPrivacyPolicyUrl(context: Context): String          = if (LocaleUtils.instance.getLanguageTag().equals(LocaleUtils.instance.getChineseLanguageTag())) {
            //中文版本
            "/h5-guide/pages/contract/zhiju/private-policy?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }else{
            //英文版
            "/h5-guide/pages/contract/zhiju/en/private-policy?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }


        fun getServiceAgreementUrl(context: Context): String       = if (LocaleUtils.instance.getLanguageTag().equals(LocaleUtils.instance.getChineseLanguageTag())) {
            //中文版本
            "/h5-guide/pages/contract/zhiju/service-agreement?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }else{
            //英文版
            "/h5-guide/pages/contract/zhiju/en/service-agreement?dark=${NightModeManager.getInstance().isNightMode(context)}"
        }
    }
}
