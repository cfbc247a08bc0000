/*
 * Gates debug logging behind one shared switch. Every logging entry point writes to Log.d under
 * the tag "LogUtils" only after setLogEnabled(true), and logging is off by default.
 */
package com.elrenix.baselibrary.util

import android.util.Log

class LogUtils {
    companion object {
        /**
         * Process-wide flag shared by all entry points; because it starts false, calls made before
         * setLogEnabled are dropped, not buffered.
         */
        private var enabled = false

        /**
         * 记录日志内容的函数
         *
         * @param content 日志内容
         */
        fun d(content: String) = log(content)

        fun log(content: String) {
            // 当日志启用时记录日志内容
            if (enabled) {
                Log.d("LogUtils", content)
            }
        }

        /**
         * 记录日志消息的函数
         *
         * @param content 日志消息内容
         */
        fun logMessage(content: String) {
            // 当日志启用时记录日志消息
            if (enabled) {
                Log.d("LogUtils", content)
            }
        }

        /**
         * 记录日志内容的函数
         *
         * @param content 日志内容
         */
        fun logContent(content: String) {
            // 当日志启用时记录日志内容
            if (enabled) {
                Log.d("LogUtils", content)
            }
        }

        /**
         * 设置是否启用日志记录功能的函数
         *
         * @param isOpen 是否启用日志记录
         */
        fun setLogEnabled(isOpen: Boolean) {
            // 设置日志启用状态
            enabled = isOpen
        }
    }
}
