/*
 * Maps each scene-condition module to its key in ReportKeys. The values are read when the object
 * is first used.
 */
package constants

import app.home.keys.ReportKeys

/**
 * 情景启动条件的模块，取一户一档的 key 值
 */
object ReportModule {
    val USER_LEVEL = ReportKeys.userKey
    val TIME_LEVEL = ReportKeys.timerKey
    val DEVICE_LEVEL = ReportKeys.deviceKey
    val ACCESS_LEVEL = ReportKeys.accessKey
    val AIR_LEVEL = ReportKeys.outEnvAqiKey
    val TEMP_LEVEL = ReportKeys.outEnvTempKey
}
