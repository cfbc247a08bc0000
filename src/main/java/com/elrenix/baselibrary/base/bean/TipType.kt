/*
 * Enumerates three tip outcomes; no data or behaviour is attached to them.
 */
package com.elrenix.baselibrary.base.bean

enum class TipType {
    SUCCESS,
    FAIL,
    TIP
}
