/*
 * Builds outdoor temperature and air-quality trigger conditions for a scene and writes them into
 * the shared HomeDataCache. Both save methods branch on launchIndex. At -1 they create a new
 * Launch, and at any other value they edit the entry at that position in the current scene's
 * launchList. So launchIndex must be set before either save is called.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ReportKeys

/**
 * 描述 : 添加触发条件，温度，气象范围实现
 */
class LaunchConditionViewModel : BaseViewModel() {


    var rangeType = "0"

    /**
     * condition 条件
     */
    var condition = ""

    /**
     * current launch index
     */
    var launchIndex: Int = -1

    /**
     * options 当前的可选项列表
     */
    var options: MutableList<String> = ArrayList()

    /**
     * 温度度数规则单独做处理
     */
    fun saveTemperatureRule(control: String, mTemp: String) {
        // 获取选择的前后数值范围
        // 构建对象
        var mControl = "$control:$mTemp"
        var mRangeValue = ""
        // The condition text picks the direction. If it contains the "higher than" string, the
        // range runs from the entered value up to 99; otherwise it runs from -99 up to the value.
        // With mTemp "25℃" this gives "25,99" or "-99,25", with the degree sign stripped.
        mRangeValue = if (control.contains(getResString(R.string.scene_higher_than_text))) {
            ("${mTemp.replace("℃", "")},99")
        } else {
            ("-99,${mTemp.replace("℃", "")}")
        }
        if (launchIndex == -1) {// add
            val launch = Launch()
            launch.name = mControl
            launch.src = ReportKeys.outEnvTempKey
            launch.state = mControl
            launch.recommendDetailId = ""
            launch.deviceTplVo = null
            launch.rangeValue = mRangeValue
            // 添加到缓存中
            HomeDataCache.getInstance().addLaunch(launch)
        } else {
            // Edit path: the existing launch at launchIndex is passed to addLaunch, and then
            // whatever getLaunch() returns is updated in place. A null current scene or an
            // out-of-range launchIndex throws here.
            HomeDataCache.getInstance().addLaunch(HomeDataCache.getInstance().getSceneCurrent()!!.launchList[launchIndex])
            val temLaunch: Launch? = HomeDataCache.getInstance().getLaunch()
            temLaunch?.state = mControl
            temLaunch?.name = mControl
            temLaunch?.rangeValue = mRangeValue
        }
    }

    /**
     * 获取资源
     */
    fun getResString(resId: Int): String {
        return BaseApp.getInstance().getString(resId)
    }


    /**
     * 空气质量规则处理
     */
    fun saveRangeRule(mState: String, index: Int) {
        // 数值范围
        var mRangeValue = "0,50"
        // The index picks a fixed band, so 2 gives "101,150". Any index outside 0 to 5 keeps the
        // default "0,50".
        when (index) {
            0 -> mRangeValue = "0,50"
            1 -> mRangeValue = "51,100"
            2 -> mRangeValue = "101,150"
            3 -> mRangeValue = "151,200"
            4 -> mRangeValue = "201,300"
            5 -> mRangeValue = "301,999"
        }
        if (launchIndex == -1) {
            // Add
            val launch = Launch()
            launch.name = mState
            launch.src = ReportKeys.outEnvAqiKey
            launch.state = mState
            launch.recommendDetailId = ""
            launch.deviceTplVo = null
            launch.rangeValue = mRangeValue
            // 添加到缓存中
            HomeDataCache.getInstance().addLaunch(launch)
        } else {
            HomeDataCache.getInstance().addLaunch(HomeDataCache.getInstance().getSceneCurrent()!!.launchList[launchIndex])
            val temLaunch: Launch? = HomeDataCache.getInstance().getLaunch()
            temLaunch?.state = mState
            temLaunch?.name = mState
            temLaunch?.rangeValue = mRangeValue
        }
    }
}
