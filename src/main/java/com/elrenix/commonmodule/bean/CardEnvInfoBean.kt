package com.elrenix.commonmodule.bean

/**
 * 环境信息数据
 */
data class CardEnvInfoBean @JvmOverloads constructor(
    /**
     * 环境检测数据id
     */
    var id: String = "",

    /**
     * 账户id
     */
    var accountId: String = "",

    /**
     * 温度
     */
    var temperature: String = "",

    /**
     * 湿度
     */
    var humidity: String = "",

    /**
     * CO
     */
    var co: String = "",

    /**
     * PM2.5
     */
    var pm25: String = "",

    /**
     * 二氧化碳
     */
    var co2: String = "",

    /**
     * 甲醛
     */
    var ch2o: String = "",

    /**
     * VOC
     */
    var voc: String = "",

    /**
     * 氨气
     */
    var nh3: String = "",

    /**
     * 硫化氢
     */
    var h2s: String = "",

    /**
     * 附件
     */
    var fileUrl: String = "",

    /**
     * 删除状态
     */
    var delFlag: Int = -1,
)
