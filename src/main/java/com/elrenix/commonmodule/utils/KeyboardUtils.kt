/*
 * Helpers that stop, hide or show the soft keyboard. disableSoftInput works at two levels, the
 * window's soft input mode and the single EditText, while the show and hide helpers go through
 * InputMethodManager. The last two methods are plain aliases.
 */
package com.elrenix.commonmodule.utils

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.lang.reflect.InvocationTargetException

/**
 * 键盘工具类
 */
class KeyboardUtils {

    companion object {

        /**
         * 屏蔽系统输入法
         */
        fun disableSoftInput(activity: Activity, editText: EditText?) {

            // Applies to the whole window even when editText is null.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            // 通过反射关闭获取焦点时弹出软键盘
            try {
                val cls = EditText::class.java
                // If this method can't be found, the catch below sets the EditText's input type to
                // TYPE_NULL instead. The other failures are only printed.
                val method = cls.getMethod("setShowSoftInputOnFocus",
                    Boolean::class.javaPrimitiveType)
                method.isAccessible = true
                // With a null editText the method is looked up, but no view is changed.
                if (editText != null) method.invoke(editText, false)
            } catch (e: NoSuchMethodException) {
                editText?.inputType = InputType.TYPE_NULL
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        /**
         * 隐藏软钱盘
         *
         * @param view 内容View
         */
        fun hideSoftInput(view: View, isClearFocus: Boolean) {
            if (isClearFocus) {
                view.clearFocus()
            }
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding runs only while an input method is active. The window token ties the request
            // to the view's window.
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 2)
            }
        }

        /**
         * 显示软键盘
         *
         * @param view 内容View
         */
        fun showSoftInput2(view: View) {
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            // The input method shows the keyboard only for a focused view, so focus is forced
            // before the show call.
            view.requestFocus()
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, 0)
        }

        fun showSoftInput(view: View) = showSoftInput2(view)

        fun hideKeyboardOnTouch(activity: Activity, editText: EditText?) = disableSoftInput(activity, editText)
    }
}
