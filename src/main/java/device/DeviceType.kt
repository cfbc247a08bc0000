package device

/**
 * 设备类型
 */
interface DeviceType
