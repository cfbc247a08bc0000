/*
 * Makes a list of MultiControlItemBean entries its own type, keeping all ArrayList behaviour.
 */
package com.elrenix.commonmodule.bean

class MultiControlBean : ArrayList<MultiControlItemBean>()
