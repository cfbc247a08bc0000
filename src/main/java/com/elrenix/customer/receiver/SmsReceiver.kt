/*
 * Reads each PDU from an incoming SMS broadcast's "pdus" extra, decodes it into an SmsMessage and
 * logs its body and sender, stopping at the first sender that equals the app_name string.
 */
package com.elrenix.customer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import android.util.Log

import com.elrenix.baselibrary.BaseApp
import com.elrenix.customer.R

class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The !! throws if the broadcast arrives without an intent; a missing extras bundle ends
        // the method quietly.
        val extras = intent!!.extras
        if (extras != null) {
            val msgArray: Array<out Any> = extras.get("pdus") as Array<out Any>
            for (msg: Any in msgArray) {
                //由多条小短信组成的一条短消息
                val sms = SmsMessage.createFromPdu(msg as ByteArray)
                val content: String = sms.displayMessageBody
                Log.d("SmsReceiver", "onReceive: content = " + content)
                // The !! throws if a decoded PDU carries no originating address.
                val from: String = sms.originatingAddress!!
                Log.d("SmsReceiver", "onReceive: from = " + from)
                //本次只拦我们应用的短信
                if (from == BaseApp.instance.getString(R.string.app_name).toString()) {
                    // Breaking only ends the loop, so later PDUs are neither decoded nor logged; a
                    // match triggers nothing else.
                    break
                }
            }
        }
    }
}
