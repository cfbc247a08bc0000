package callback

/**
 * 退出回调
 */
interface ExitCallback
