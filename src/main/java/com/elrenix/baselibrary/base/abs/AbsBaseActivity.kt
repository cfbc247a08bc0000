/*
 * Base activity that registers each instance in ActivityStack. It lays content out behind a
 * transparent status bar with dark status icons and a translucent dark navigation bar. It then
 * runs the subclass hooks in a fixed order: initView, initListener, initData.
 */
package com.elrenix.baselibrary.base.abs

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrenix.baselibrary.util.ActivityStack

abstract class AbsBaseActivity : AppCompatActivity() {
    @set:JvmName("setImmersiveFlag") @get:JvmName("getImmersiveFlag")
    var immersive: Boolean = true

    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        // Replaces the flags set just above, so LAYOUT_STABLE does not remain in effect.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.navigationBarColor = Color.parseColor("#99000000")
        initView()
        initListener()
        initData()
    }

}
