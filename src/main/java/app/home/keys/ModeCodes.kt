package app.home.keys

/**
 * modeLv 模式值 已经拆分了 软件层面的模式 不包含硬件属性有关的范围
 * */
class ModeCodes {
    /**
     * Mode values are strings "0" to "4", unlike the Int levels.
     */
    companion object Accessor {
        var modeZero = "0"
        var modeOne = "1"
        var modeTwo = "2"
        var modeThree = "3"
        var modeFour = "4"
    }
}
