package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.ActivityPairDetailBinding

// Inflates the binding through its static inflate method and sets it as the activity's content view
class PairDetailBindingInflater(private val activity: Activity) : () -> ActivityPairDetailBinding {

    override fun invoke(): ActivityPairDetailBinding {
        // The receiver is null because inflate is static. getMethod throws NoSuchMethodException
        // if there is no public inflate(LayoutInflater).
        val m = ActivityPairDetailBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val vb = m.invoke(null, activity.layoutInflater) as ActivityPairDetailBinding
        activity.setContentView(vb.root)
        return vb
    }
}
