/*
 * Sorts a PM2.5 reading into one of six levels and returns that level's string text or color
 * resource id.
 */
package com.elrenix.customer.enums

import com.elrenix.baselibrary.BaseApp
import com.elrenix.customer.R

/**
 * PM2.5 空气质量等级：上限（含）、文字、颜色
 */
enum class EnvStateEnum(val max: Double, val textRes: Int, val colorRes: Int) {
    EXCELLENT(35.0, R.string.scene_create_env_air_you, R.color.c_34C759),
    GOOD(75.0, R.string.scene_create_env_air_liang, R.color.c_34C759),
    LIGHT(115.0, R.string.scene_create_env_air_qingduwuran, R.color.c_FF851B),
    MODERATE(150.0, R.string.scene_create_env_air_normalwuran, R.color.c_FF851B),
    HEAVY(250.0, R.string.scene_create_env_air_highwuran, R.color.c_FB3747),
    SEVERE(Double.MAX_VALUE, R.string.scene_create_env_air_yanzhongwuran, R.color.c_FB3747);

    companion object {
        /**
         * Takes the first entry whose max is at least pm25, so the entries must stay ascending: 80
         * fails 35 and 75 and matches 115, giving LIGHT; NaN matches no entry and first throws.
         */
        private fun of(pm25: Double) = entries.first { pm25 <= it.max }
        fun getDescription(pm25: Double): String = BaseApp.getContext().getString(of(pm25).textRes)
        fun getColor(pm25: Double): Int = of(pm25).colorRes
    }
}
