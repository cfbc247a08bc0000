/*
 * Groups the main screen's lighting, environment, appliance, door-lock, air-condition and curtain
 * beans into one mutable holder.
 */
package com.elrenix.commonmodule.bean

/**
 * doorLock has no default, so every generated constructor overload still requires it.
 */
data class MainScreenBean @JvmOverloads constructor(
    var  lighting: MutableList<LightBean> = mutableListOf(),
    var  environment:MutableList< EnvBean> = mutableListOf(),
    var  houseAppliances: MainDeviceBean = MainDeviceBean(),
    var  doorLock : Any,
    var  airCondition: MutableList<AirConditionBean> = mutableListOf(),
    var  curtain : MutableList<CurtainBean> = mutableListOf(),
)
