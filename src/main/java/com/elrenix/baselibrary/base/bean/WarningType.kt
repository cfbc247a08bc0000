/*
 * Exposes EMERGENCY_WARNING as a companion constant, readable without any instance.
 */
package com.elrenix.baselibrary.base.bean

class WarningType {
    companion object {
        val EMERGENCY_WARNING = 1
    }
}
