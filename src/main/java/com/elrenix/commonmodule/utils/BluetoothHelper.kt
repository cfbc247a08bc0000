/*
 * Offers one shared BluetoothHelper that checks for a Bluetooth adapter and, when it is off, asks
 * the user to turn it on through the system enable dialog.
 */
package com.elrenix.commonmodule.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.elrenix.commonmodule.common.CommonString.BlutToothCode
import kotlin.LazyThreadSafetyMode

class BluetoothHelper private constructor() {

    private val requestCode  = 100

    private var mBluetoothAdapter:BluetoothAdapter? = null
    companion object {

        /**
         * Created on the first getInstance call; SYNCHRONIZED makes concurrent first calls share
         * one instance.
         */
        private val instance: Lazy<BluetoothHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createInstance(): BluetoothHelper {
            return BluetoothHelper()
        }

        fun getInstance(): BluetoothHelper {
            return instance.value
        }
    }

    @SuppressLint("MissingPermission")
    fun enableBluetooth(context: Context): BlutToothCode{
        // Looked up again on every call; a null adapter means the device has no Bluetooth, which
        // yields FAIL.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter!= null){

            if(!mBluetoothAdapter!!.isEnabled){
                val enableBtIntent =  Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                (context as Activity).startActivityForResult(enableBtIntent, requestCode)
                return BlutToothCode.LOADING
            }
            return BlutToothCode.SUCCESS
        }else{
            return BlutToothCode.FAIL
        }
    }
}
