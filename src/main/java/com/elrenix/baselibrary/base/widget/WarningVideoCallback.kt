package com.elrenix.baselibrary.base.widget

import jd.b_2

class WarningVideoCallback: b_2(){

    /**
     * Passes url and the spread objects array on to b_2 unchanged.
     */
    override fun o(url: String?, vararg objects: Any?) {
        super.o(url, *objects)
    }

}
