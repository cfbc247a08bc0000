/*
 * Turns each status string into the confirm button's state, showing a number or, on "success",
 * enabling the button.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class StatusTextCollector(private val activity: MineAuthorAc) :FlowCollector<String> {
    override suspend fun emit(result: String) {
        if(result !="success"){
            // For example, "2" is shown as 3, and a non-numeric string throws
            // NumberFormatException.
            activity.binding.tvConfirm.text = String.format(activity.getString(R.string.mine_auth_sec_text),result.toInt()+1)
        }else{
            activity.binding.tvConfirm.setBackgroundResource(R.drawable.sp_bg_fb3747_12dp)
            activity.binding.tvConfirm.text = activity.getString(R.string.approve)
            activity.binding.tvConfirm.isClickable = true
            activity.binding.tvConfirm.isEnabled = true
        }
    }
}
