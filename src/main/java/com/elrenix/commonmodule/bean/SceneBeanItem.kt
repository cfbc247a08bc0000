/*
 * Holds one scene's data: its actions, launch conditions, time span, string-coded flags, display
 * order, icons and room details. Every property is a mutable var with a default, so an empty item
 * can be created and then filled field by field.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class SceneBeanItem @JvmOverloads constructor(
        var actionList: MutableList<Action> = mutableListOf(),
        var enable: String = "0",
        var express: String = "0",
        var indexFlag: String = "0",
        var launchList: MutableList<Launch> = mutableListOf(),
        var logPushFlag: String = "0",
        var name: String = "",
        var remark: String = "",
        var sceneId: String = "",
        var skillPhrases: List<Any> = mutableListOf(),
        var spaceId: String = "",
        var timeSpan: TimeSpan = TimeSpan(),
        var update: String = "false",
        var targetStatus: String = "",
        var backgroundPicture: Int = 0,
        var showMain: Boolean = false,//控制当前场景是否在首页显示，false:不显示,true:显示
        var longSelected: Boolean = false,//长按是否选中，true为已选中，false为未选中
        var order: Int = 0,//顺序编号，0为默认排序规则(按场景创建顺序逆向排列)，1、2、3等为自定义顺序依次排列
        var iconList: MutableList<String> = mutableListOf(),//场景中设备列表  如果是通用场景则是场景中场景
        var actionStartIndex: Int = 0,//能否执行场景首页数据

        var photo: String = "",// 自定义场景图片
        var sceneType: String = "",// 场景类型
        var gatewayName: String = "",// 大外挂空调dtu网关名称

        var isException : String = "1",  // 0异常，1正常

        var roomName: String = "",// 房间名称
        var roomCode: String = ""// 房间编号
) : Serializable
