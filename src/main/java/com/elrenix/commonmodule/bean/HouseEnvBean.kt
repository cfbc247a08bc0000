/*
 * Serializable holder for three environment reading series: PM2.5, temperature and humidity.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable
import java.util.ArrayList

class HouseEnvBean(
    val pm25: ArrayList<HouseEnvBeanItem>,
    val temperature: ArrayList<HouseEnvBeanItem>,
    val humidity: ArrayList<HouseEnvBeanItem>
) : Serializable
