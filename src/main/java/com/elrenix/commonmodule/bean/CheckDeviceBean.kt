/*
 * Named ArrayList of CheckDeviceBeanItem; its superclass signature keeps the element type.
 */
package com.elrenix.commonmodule.bean

class CheckDeviceBean : ArrayList<CheckDeviceBeanItem>()
