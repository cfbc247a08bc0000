package ezbind

import android.content.Context
import app.binding.ResultCallback
import com.videogo.openapi.EZOpenSDK
import kotlin.concurrent.thread
import wificonfig.ConfigCallback

/**
 * Puts an EZVIZ camera on the home Wi-Fi: the camera (found by its serial and verify code) is
 * given the network, then the EZVIZ cloud is asked whether it is online and free to add. The
 * callback comes from a worker thread.
 */
class EzWifiBindHelper {
    @Volatile private var stopped = false

    /** 停止配网：之后不再回调结果 */
    fun stopConfig(callback: ConfigCallback) {
        stopped = true
    }

    fun startBind(
        context: Context, ssid: String, password: String, verifyCode: String, serial: String,
        soundWave: Boolean, callback: ResultCallback<Void>
    ) {
        stopped = false
        val sdk = EZOpenSDK.getInstance()
        when {
            sdk == null -> callback.onError("EZVIZ SDK not initialised")
            ssid.isEmpty() || serial.isEmpty() || verifyCode.isEmpty() -> callback.onError("Wi-Fi name, serial and verify code are needed")
            else -> thread(name = "EzWifiBind") {
                sdk.startConfigWifi(context, serial, ssid, password)
                val error = sdk.probeDeviceInfo(serial, "").baseException
                if (stopped) return@thread
                if (error == null) callback.onSuccess(null) else callback.onError("probe failed: " + error.errorCode)
            }
        }
    }
}
