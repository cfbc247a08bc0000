/*
 * Serializable base for selectable list entries: subclasses supply a title, and selected starts
 * false.
 */
package com.elrenix.baselibrary.base.bean

import java.io.Serializable

abstract class BaseSelectItem: Serializable {
    abstract fun getTitle(): String

    private var _selected: Boolean = false
    var selected: Boolean
        get() = _selected
        set(select) {
            _selected = select
        }
}
