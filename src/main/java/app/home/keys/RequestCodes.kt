package app.home.keys

/**
 * 页面请求码
 */
class RequestCodes {
    /**
     * Each code must stay distinct so a returned result maps to one request. code4 sits after
     * code13 but still holds 4. 23, 25 to 29 and 34 are unassigned. code10 and code19 share a
     * comment but hold different values.
     */
    companion object accessor {
        // 登陆请求码
        var code1 : Int= 1;

        // 注册请求码
        var code2 : Int= 2;

        // 登出请求码
        var code3 : Int= 3;

        // 关联设备请求码
        var code5 : Int= 5;

        // 关联成功码
        var code6 : Int= 6;

        // 关联取消码
        var code7 : Int= 7;

        // 密码修改
        var code8 : Int= 8;

        // 添加设备
        var code9 : Int= 9;

        // 添加情景
        var code10 : Int= 10;

        // 外跳设置页
        var code11 : Int= 11;

        // 外跳房间页
        var code12 : Int= 12;

        // 外跳房间添加页
        var code13 : Int= 13;

        // 外跳名称，切换页
        var code4 : Int= 4;

        // 外跳 权限添加页
        var code14 : Int= 14;

        // 外跳无子设备继电器开关
        var code15 : Int= 15;

        // 场景添加
        var code16 : Int= 16;

        // 执行时间
        var code17 : Int= 17;

        // 加载提示语音
        var code18 : Int= 18;

        // 添加情景
        var code19 : Int= 19;

        // 对接ask
        var code20 : Int=  20;

        // 语言切换
        var code21 : Int = 21;

        // 关联状态码
        var code22 : Int = 22;

        // 空气检测仪，设备选项
        var code24 : Int = 24;

        // 相册权限
        var code30 : Int = 30;

        // 通知权限
        var code31 : Int = 31;

        // 蓝牙权限
        var code32 : Int = 32;

        // 位置权限
        var code33 : Int = 33;


        //popwind的code
        var code35 : Int = 35;

        //房产证信息code
        var code36 : Int = 36;


        //启动页相关弹框的code
        var code37 : Int = 37;

        //请求系统精细位置权限（Android12以上）
        var code38 : Int = 38;

        // 产品配网方式（connectType）：与 H5DetailAc 的分支同值。Zigbee 类进 Zigbee 选配（那里列出九个值，第十个名字与 code2 同值），
        // code1 需先连 Wi-Fi，code10（中控）点击不处理
        val CONNECT_TYPE_ZIGBEE get() = code2
        val CONNECT_TYPE_ZIGBEE_CERTAIN get() = code13
        val CONNECT_TYPE_ZIGBEE_SENSOR get() = code21
        val CONNECT_TYPE_ZIGBEE_SWITCH get() = code32
        val CONNECT_TYPE_ZIGBEE_LIGHT get() = code22
        val CONNECT_TYPE_ZIGBEE_CURTAIN get() = code18
        val CONNECT_TYPE_ZIGBEE_SOCKET get() = code31
        val CONNECT_TYPE_ZIGBEE_LOCK get() = code20
        val CONNECT_TYPE_ZIGBEE_PANEL get() = code37
        val CONNECT_TYPE_ZIGBEE_REMOTE get() = code2
        val CONNECT_TYPE_RULE get() = code1
        val CONNECT_TYPE_CONTROLL_CENTER get() = code10
    }
}
