package com.elrenix.commonmodule.common

/**
 * 公共枚举
 */
class CommonString {

    // 蓝牙连接结果
    enum class BlutToothCode { SUCCESS, FAIL, LOADING }

    // 配网方式
    enum class ConnectType { BLUETOOTH, WIFI }

    // 密码强度
    enum class Safelevel { NULL, WEAK, STRONG, SECURE }
}
