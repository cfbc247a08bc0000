/*
 * Opens route planning in an installed map app for a given origin and destination. navigate
 * chooses the app by a type code from 1 to 4 and checks that its package is present with
 * isAppInstalled. It then turns the Chinese transport label into that app's own mode value with
 * toMapMode and passes everything to the matching open function. Each open function builds an
 * app-specific URI, pins the intent to that app's package and starts it, showing a toast if the
 * launch throws. Type codes outside 1 to 4 do nothing.
 */
package com.elrenix.customer.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

/**
 * 地图导航
 */
object MapNavigator {

    /**
     * 把交通方式转换成对应地图的出行方式参数
     *
     * @param transportMode 交通方式：驾车、步行、跑步、公交、地铁、骑车、电动车、打车
     * @param mapType       地图类型：
     *                      1.表示使用高德地图 <br></br>
     *                      2.表示使用腾讯地图 <br></br>
     *                      3.表示使用百度地图  <br></br>
     *                      4.表示使用Google地图 <br></br>
     */
    fun toMapMode(
        transportMode: String,
        mapType: Int
    ): String {
        // Each branch returns that app's mode value, and unknown labels fall back to driving. For
        // example, "跑步" gives "2" for type 1, "walk" for type 2 and "walking" for type 3.
        when (mapType) {
            GaodeNavi -> {
                return when (transportMode) {
                    "驾车" ->
                        "0"
                    "步行", "跑步" ->
                        "2"
                    "公交", "地铁" ->
                        "1"
                    "骑车", "电动车" ->
                        "3"
                    "打车" ->
                        "0"
                    else ->
                        // 默认是0驾车
                        "0"
                }
            }
            QQNavi -> {
                return when (transportMode) {
                    "驾车" ->
                        "drive"
                    "步行", "跑步" ->
                        "walk"
                    "公交", "地铁" ->
                        "bus"
                    "骑车", "电动车" ->
                        "bike"
                    "打车" ->
                        "drive"
                    else ->
                        "drive"
                }
            }
            BaiduNavi -> {
                return when (transportMode) {
                    "驾车" ->
                        "driving"
                    "步行", "跑步" ->
                        "walking"
                    "公交", "地铁" ->
                        "transit"
                    "骑车", "电动车" ->
                        "riding"
                    "打车" ->
                        "driving"
                    else ->
                        "driving"
                }
            }
            // Unlike the other apps, "跑步" and "电动车" have no case here, so for type 4 they fall to
            // else and return "driving".
            GoogleNavi -> {
                return when (transportMode) {
                    "驾车", "打车" ->
                        "driving"
                    "步行" ->
                        "walking"
                    "公交", "地铁" ->
                        "transit"
                    "骑车" ->
                        "bicycling"
                    else ->
                        "driving"
                }
            }
        }
        // Reached only when mapType is not 1 to 4.
        return "driving"
    }

    /**
     * Type codes accepted by both navigate and toMapMode, matching the numbering in the KDoc.
     */
    private const val GaodeNavi = 1
    private const val QQNavi = 2
    private const val BaiduNavi = 3
    private const val GoogleNavi = 4


    /**
     * Checks for an app by asking the package manager for its info. A missing package throws
     * NameNotFoundException, which is mapped to false.
     */
    fun isAppInstalled(
        context: Context,
        packageName: String
    ): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * @param context          上下文
     * @param type             地图类型：
     *                         1.表示使用高德地图 <br></br>
     *                         2.表示使用腾讯地图 <br></br>
     *                         3.表示使用百度地图  <br></br>
     *                         4.表示使用Google地图 <br></br>
     * @param originLat        起点纬度
     * @param originLng        起点经度
     * @param destinationLat   终点纬度
     * @param destinationLng   终点经度
     * @param mode             交通类型
     */
    fun navigate(
        context: Context, type: Int,
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
        mode: String?
    ) {
        // mode must be non-null for types 1 to 4, because mode!! throws NullPointerException on
        // null before any app opens.
        when (type) {
            GaodeNavi ->  // 1.表示使用高德地图导航
            {
                // When the app is missing, a toast is shown and no intent is sent.
                if (isAppInstalled(context, "com.autonavi.minimap")) {
                    openAmap(
                        context,
                        originLat,
                        originLng,
                        destinationLat,
                        destinationLng,
                        toMapMode(mode!!, type)
                    )
                } else {
                    Toast.makeText(context, "没有安装地图应用", Toast.LENGTH_SHORT).show()
                }
            }
            QQNavi ->  // 2.表示使用QQ地图导航
            {
                if (isAppInstalled(context, "com.tencent.map")) {
                    openQqMap(
                        context,
                        originLat,
                        originLng,
                        destinationLat,
                        destinationLng,
                        toMapMode(mode!!, type)
                    )
                } else {
                    Toast.makeText(context, "没有安装地图应用", Toast.LENGTH_SHORT).show()
                }
            }
            BaiduNavi ->  // 3.表示使用百度地图导航
            {
                if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                    openBaiduMap(
                        context,
                        originLat,
                        originLng,
                        destinationLat,
                        destinationLng,
                        toMapMode(mode!!, type)
                    )
                } else {
                    Toast.makeText(context, "没有安装地图应用", Toast.LENGTH_SHORT).show()
                }
            }
            GoogleNavi ->  // 4.表示使用Google地图导航
            {
                if (isAppInstalled(context, "com.google.android.apps.maps")) {
                    openGoogleMaps(
                        context,
                        originLat,
                        originLng,
                        destinationLat,
                        destinationLng,
                        toMapMode(mode!!, type)
                    )
                } else {
                    // Only the Google branch uses a different toast text.
                    Toast.makeText(context, "没有安装Google地图", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Coordinates go into the URI through Double's default string form, for example 31.2 becomes
     * "31.2". mode is put in t as returned by toMapMode.
     */
    fun openAmap(
        context: Context,
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
        mode: String
    ) {
        try {
            val uri = Uri.parse(
                "amapuri://route/plan/?slat=${originLat}&slon=${originLng}&dlat=${destinationLat}&dlon=${destinationLng}&dname=目的地&dev=0&t=${mode}"
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to one package means only that app can handle the URI. If it
            // can't, startActivity throws and the catch shows a toast.
            intent.setPackage("com.autonavi.minimap")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show()
        }
    }

    fun openBaiduMap(
        context: Context,
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
        mode: String
    ) {
        try {
            // The origin carries a display name and latlng pair separated by "|". The destination
            // is a bare "lat,lng" pair.
            val uri = Uri.parse(
                "baidumap://map/direction?origin=name:我的位置|latlng:$originLat,$originLng&destination=$destinationLat,$destinationLng&mode=$mode"
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.baidu.BaiduMap")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show()
        }
    }

    fun openGoogleMaps(
        context: Context,
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
        mode: String
    ) {
        try {
            // This is an https URL, so without setPackage a browser could open it. The package
            // restriction sends it to the Maps app only.
            val uri = Uri.parse(
                "https://www.google.com/maps/dir/?api=1&origin=${originLat},${originLng}&destination=${destinationLat},${destinationLng}&travelmode=${mode}"
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If the Maps app cannot take the intent, the launch throws and the catch below
            // reports it.
            intent.setPackage("com.google.android.apps.maps")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "未安装Google地图", Toast.LENGTH_SHORT).show()
        }
    }

    fun openQqMap(
        context: Context,
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
        mode: String
    ) {
        try {
            // type takes the value from toMapMode for type 2, such as "drive" or "walk". from and
            // to hold fixed labels beside the coordinates.
            val uri = Uri.parse(
                "qqmap://map/routeplan?type=${mode}&from=我的位置&fromcoord=${originLat},${originLng}&tocoord=${destinationLat},${destinationLng}&to=目的地&policy=0"
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.tencent.map")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show()
        }
    }
}
