/*
 * Groups radar state, people counts, install settings, per-direction detection distances,
 * sensitivity and shield zones as immutable, nullable values.
 */
package com.elrenix.commonmodule.bean

/**
 * Since header is a ByteArray, the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class RadarFallData(
    val header: ByteArray?,
    val eventState: Int?,
    val peopleState: Int?,
    val peopleNum: Int?,// 有多少人
    val noData: Int?,
    val installHeight: Int?,// 安装高度
    val installMode: Int?, //安装形式
    val beeperOnOff: Int?,
    val leftDist: Int?, //左边设备检测距离
    val rightDist: Int?,//右边设备检测距离
    val frontDist: Int?,//前设备检测距离
    val backDist: Int?,//设备背后检测距离
    val sensitive: Int?,//灵敏度
    val noData1: Int?,
    val stateDelay: Int?,
    val shieldNum: Int?,//  屏蔽区个数
    val shieldZone: List<ShieldZone>?,//屏蔽区
    val wallOption: Int?,//墙面方向
    val peopleHaveSwitch: Int?,
    val peopleActivitySwitch: Int?,
)
