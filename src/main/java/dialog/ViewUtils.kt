package dialog

import android.app.Activity

/**
 * 页面弹框的宿主
 */
class ViewUtils(val activity: Activity)
