/*
 * A LinearLayout view that can open the system settings screen, starting it in a new task through
 * the view's own context so the launch also works when that context is not an Activity.
 */
package com.iflytek.cloud.ui.b;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import callback.ExitCallback;

public class d_2 extends LinearLayout {

    public boolean a = true;
    public boolean b = true;

    public d_2(Context context) {
        super(context);
    }

    /**
     * 打开系统设置页面
     */
    public void a() {
        // 创建一个Intent对象
        Intent intent = new Intent();
        // 设置Intent的动作为Action.SETTINGS，即系统设置
        intent.setAction("android.settings.SETTINGS");
        // 设置Intent的标志位为FLAG_ACTIVITY_NEW_TASK，即在新任务中启动Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 获取上下文对象并调用startActivity方法，以启动系统设置界面
        getContext().startActivity(intent);
    }

    public void setExitCallBack(ExitCallback exitCallback) {

    }
}
