package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * App内消息Bean
 */
data class ListBean @JvmOverloads constructor(
    var id : String = "",
    var messageType : String = "",         //消息分类
    var title : String = "",               //消息标题
    var content : String = "",             //正文
    var imageUrl : String = "",            //图片地址
    var msgTime : String = "",
    var readStatus : String = "",          //阅读状态
    var userId : String = "",              //用户ID
    var detailType : String = "",           //详情类型
    var extendField : String = ""
) : Serializable
