/*
 * String keys for PM2.5, humidity and temperature readings in fresh-air operating data.
 */
package app.home.keys

/**
 * 新风工况信息对应的key
 */
class SensorKeys {
    companion object Accessor {
        // pm2.5
        var keyPm25 : String= "pm25";

        // 湿度
        var keyHumidity : String= "humidity";

        // 温度
        var keyTemperature : String= "temperature";
    }
}
