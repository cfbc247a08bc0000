/*
 * Numbers the bind-flow request types from 1 to 6. The second group holds aliases that reuse those
 * numbers, so a BindListener comparing its type against an alias matches the same request as the
 * base name.
 */
package tb

/**
 * 配网请求的类型，BindListener 回调中的 type。页面用的名字指向同一请求。
 */
object ErrorCode {
    const val checkDeviceList = 1
    const val deviceGuideInfo = 2
    const val productDeviceList = 3
    const val productParentList = 4
    const val startZigbeeJoin = 5
    const val stopZigbeeJoin = 6

    const val tipCode = deviceGuideInfo
    const val bindFailCode = startZigbeeJoin
    const val retryCode = checkDeviceList
    const val deviceType = productDeviceList
    const val productType = productParentList
    const val BindNetwork = startZigbeeJoin
    const val BindNetwork1 = stopZigbeeJoin
}
