/*
 * A named ArrayList of SceneAccessDeviceBeanItem that adds no members of its own.
 */
package com.elrenix.commonmodule.bean

class SceneAccessDeviceBean : ArrayList<SceneAccessDeviceBeanItem>()
