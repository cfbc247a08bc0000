package com.elrenix.baselibrary.base.widget

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class WarningVideoCallback: GSYSampleCallBack(){

    /**
     * Passes url and the spread objects array on to GSYSampleCallBack unchanged.
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
    }

}
