/*
 * Page type codes "1" and "2". The app and basic-apk accessors return typeOne, while the uni and
 * page-detail accessors return typeTwo.
 */
package app.home.keys

/**
 * 页面类型 - 分配页面类型
 */
class PageTypes {
    companion object Accessor {
        // 基础页面
        var typeOne : String= "1";

        // 应用页面
        var typeTwo : String= "2";

        // 安装包（apk）与 uni 小程序包
        fun getAppType(): String = typeOne
        fun getUniType(): String = typeTwo
        fun pageDetailType(): String = typeTwo
        val apkTypeBasicApk: String get() = typeOne
    }
}
