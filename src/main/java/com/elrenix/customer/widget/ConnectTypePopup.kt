/*
 * Shows a bottom-anchored choice popup with Bluetooth, Wi-Fi and cancel buttons, all wired in the
 * constructor from one inflated layout. A tap on Bluetooth or Wi-Fi passes the matching
 * ConnectType straight to OnConnectTypeListener. Cancel only dismisses, and choosing a type does
 * not dismiss the popup here.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.binding2.ProductDeviceAddTypeBinding
import app.view.clickWithTrigger
import com.elrenix.commonmodule.common.CommonString.ConnectType
import com.elrenix.customer.R

class ConnectTypePopup(
    private val context: Context,
    private val listener: OnConnectTypeListener
) : PopupWindow() {

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_product_device_add_type, null)
        val binding = ProductDeviceAddTypeBinding.bind(view)

        binding.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }
        binding.tvBluetooth.clickWithTrigger {
            onBluetoothClick(it)
        }
        binding.tvWifi.clickWithTrigger {
            onWifiClick(it)
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        // Focusable plus outside-touchable, with a non-null background drawable, lets a touch
        // outside the content or the back key close the popup.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


    private fun onCancelClick(view: TextView) {
        dismiss()
    }

    private fun onBluetoothClick(view: TextView) {
        listener.onConnectTypeSelected(ConnectType.BLUETOOTH)
    }

    private fun onWifiClick(view: TextView) {
        listener.onConnectTypeSelected(ConnectType.WIFI)
    }

    interface OnConnectTypeListener {
        fun onConnectTypeSelected(connectType: ConnectType)
    }
}
