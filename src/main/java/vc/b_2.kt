package vc

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Message dialog builder: title (t), message (z), buttons in call order (c, the first one cancels), f builds it. */
class b_2 private constructor(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private var buttons = 0

    fun t(title: String) = apply { builder.setTitle(title) }

    fun z(message: String) = apply { builder.setMessage(message) }

    fun c(text: String, listener: (DialogInterface, Int) -> Unit) = apply {
        if (buttons++ == 0) builder.setNegativeButton(text) { d, which -> listener(d, which) }
        else builder.setPositiveButton(text) { d, which -> listener(d, which) }
    }

    fun f(): AlertDialog = builder.create()

    companion object {
        fun a_2(context: Context) = b_2(context)
    }
}
