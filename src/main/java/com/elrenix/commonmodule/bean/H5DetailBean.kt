/*
 * Wraps one H5DetailBeanItem under params, built with its no-argument constructor by default.
 */
package com.elrenix.commonmodule.bean

data class H5DetailBean(
    var params: H5DetailBeanItem = H5DetailBeanItem()
)
