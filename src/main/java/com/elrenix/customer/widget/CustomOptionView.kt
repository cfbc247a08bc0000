/*
 * Shows three selectable text options, each with its own triangle indicator view, inflated from a
 * layout. One integer index from 0 to 2 holds the selection. refreshViews derives every
 * indicator's visibility, background fill and text colour from that index. Clicks and
 * setSelectedOption both go through selectOption, which stores the index, refreshes the views and
 * then notifies the listener. setValue labels the three options with the same value behind
 * different comparison signs.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elrenix.customer.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CustomOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Starting at 1 makes the middle option appear selected after construction; no listener is
     * notified for this default.
     */
    private var selectedOption = 1 // 默认选中第二个
    private val optionView1: TextView
    private val optionView2: TextView
    private val optionView3: TextView
    private val indicatorView1: ImageView
    private val indicatorView2: ImageView
    private val indicatorView3: ImageView
    /**
     * Colours are resolved once at construction, and refreshViews reads them on every refresh.
     */
    private var selectedColor =  ContextCompat.getColor(context,R.color.c_5882F5)
    private var unselectedColor =  ContextCompat.getColor(context,R.color.c_E8EBEC)
    private var selectedTextColor =  ContextCompat.getColor(context,R.color.c_ffffff)
    private var unselectedTextColor =  ContextCompat.getColor(context,R.color.c_4b4d5a)

    // 回调函数，用于通知选中的选项索引
    private var optionSelectedListener: ((Int) -> Unit)? = null

    init {
        // Attaching to this layout lets the findViewById calls below find the inflated children;
        // each id has to exist because the fields are non-null.
        LayoutInflater.from(context).inflate(R.layout.custom_option_view, this, true)

        // 初始化视图
        optionView1 = findViewById(R.id.option1)
        optionView2 = findViewById(R.id.option2)
        optionView3 = findViewById(R.id.option3)

        indicatorView1 = findViewById(R.id.triangle_indicator1)
        indicatorView2 = findViewById(R.id.triangle_indicator2)
        indicatorView3 = findViewById(R.id.triangle_indicator3)
        // 设置每个选项的点击事件
        optionView1.setOnClickListener {
                // The selection and its listener run before the click is reported to the analytics
                // helper; the other two options follow the same order.
                selectOption(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        optionView2.setOnClickListener {
            selectOption(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        optionView3.setOnClickListener {
            selectOption(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        // 初始化UI
        refreshViews()
    }

    /**
     * No range check happens here; only setSelectedOption guards. Re-selecting the current index
     * still refreshes and notifies.
     */
    private fun selectOption(index: Int) {
        selectedOption = index
        refreshViews()

        // 通知外部
        optionSelectedListener?.invoke(selectedOption)
    }

     /**
      * The fill is changed only when the background is a GradientDrawable; otherwise the cast
      * gives null, and assigning it clears the background.
      */
     fun updateOptionBackground(optionView: TextView, isSelected: Boolean) {
        val drawable = optionView.background as? GradientDrawable

        drawable?.apply {
            setColor(if (isSelected) selectedColor else unselectedColor)
        }

        optionView.background = drawable // 更新背景
    }

    /**
     * Each of the three views is compared with the index, so exactly one is highlighted for any
     * index from 0 to 2, and none for other values.
     */
    private fun refreshViews() {
        // 更新指示器的可见性
        indicatorView1.visibility = if (selectedOption == 0) View.VISIBLE else View.GONE
        indicatorView2.visibility = if (selectedOption == 1) View.VISIBLE else View.GONE
        indicatorView3.visibility = if (selectedOption == 2) View.VISIBLE else View.GONE

        updateOptionBackground(optionView1, selectedOption == 0)
        updateOptionBackground(optionView2, selectedOption == 1)
        updateOptionBackground(optionView3, selectedOption == 2)

        // 更新文本颜色
        optionView1.setTextColor(if (selectedOption == 0) selectedTextColor else unselectedTextColor)
        optionView2.setTextColor(if (selectedOption == 1) selectedTextColor else unselectedTextColor)
        optionView3.setTextColor(if (selectedOption == 2) selectedTextColor else unselectedTextColor)
    }

    fun setOnOptionSelectedListener(listener: (Int) -> Unit) {
        optionSelectedListener = listener
    }

    /**
     * 设置默认选中的选项
     * @param option: 0 表示第一个选项，1 表示第二个选项，2 表示第三个选项
     */
    fun setSelectedOption(option: Int) {
        // Values outside 0 to 2 are ignored silently, with no refresh and no callback.
        if (option in 0..2) {
            selectOption(option)
        }
    }
    /**
     * For the value "50" the labels become ">50", "=50" and "<50".
     */
    @SuppressLint("SetTextI18n")
    fun setValue(value: String) {
        optionView1.text = ">$value"
        optionView2.text = "=$value"
        optionView3.text = "<$value"
    }


}
