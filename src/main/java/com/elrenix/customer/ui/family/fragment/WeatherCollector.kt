/*
 * Caches the weather result and switches the environment panel. tvEnv shows when the call fails or
 * when temperature, humidity and PM2.5 are all null or empty. Otherwise llEnvInfo shows, and each
 * reading's row appears only when that value is non-empty.
 */
package com.elrenix.customer.ui.family.fragment

import android.view.View
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.WeatherInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 天气结果：缓存数据，并按温度、湿度、PM2.5 是否为空切换显示
 */
internal class WeatherCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<WeatherInfoBean>> {
    override suspend fun emit(value: BaseRespRows<WeatherInfoBean>) {
        if (value.code != ResponseCodes.accessor.successCode) {
            // This replaces any previously cached weather with null.
            HomeDataCache.instance.setWeatherInfo(null)
            fragment.binding.llEnvInfo.visibility = View.GONE
            fragment.binding.tvEnv.visibility = View.VISIBLE
        } else {
            // data is cached even when it is null or all its fields are empty.
            HomeDataCache.instance.setWeatherInfo(value.data)
            // The safe calls make a null data object count as three empty fields. For example,
            // temperature "", humidity null and pm25 "" hide llEnvInfo.
            if (value.data?.temperature.isNullOrEmpty() &&
                value.data?.humidity.isNullOrEmpty() &&
                value.data?.pm25.isNullOrEmpty()
            ) {
                fragment.binding.llEnvInfo.visibility = View.GONE
                fragment.binding.tvEnv.visibility = View.VISIBLE
            } else {
                fragment.binding.llEnvInfo.visibility = View.VISIBLE
                fragment.binding.tvEnv.visibility = View.GONE
                // Each row is toggled on its own. With temperature "23" and humidity empty, rlTemp
                // shows 23 and rlHumi is hidden, while rlAir depends on pm25 alone.
                if (!value.data?.temperature.isNullOrEmpty()) {
                    fragment.binding.rlTemp.visibility = View.VISIBLE
                    fragment.binding.tvTemp.text = value.data?.temperature
                } else {
                    fragment.binding.rlTemp.visibility = View.GONE
                }
                if (!value.data?.humidity.isNullOrEmpty()) {
                    fragment.binding.rlHumi.visibility = View.VISIBLE
                    fragment.binding.tvHumi.text = value.data?.humidity
                } else {
                    fragment.binding.rlHumi.visibility = View.GONE
                }

                if (!value.data?.pm25.isNullOrEmpty()) {
                    fragment.binding.rlAir.visibility = View.VISIBLE
                    fragment.binding.tvAir.text = value.data?.pm25
                } else {
                    fragment.binding.rlAir.visibility = View.GONE
                }
            }
        }

    }
}
