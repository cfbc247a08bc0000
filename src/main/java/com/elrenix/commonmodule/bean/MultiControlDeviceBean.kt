/*
 * Makes a list of MultiControlDeviceItemBean entries its own type, with ArrayList behaviour
 * unchanged.
 */
package com.elrenix.commonmodule.bean

class MultiControlDeviceBean : ArrayList<MultiControlDeviceItemBean>()
