/*
 * Picks a numeric setting in the range minValue to maxValue, and the unit string decides which
 * control appears. "%" shows a brightness slider, "K" a color-temperature slider, "lux" an
 * illuminance slider with an extra value view, and any other unit a wheel of whole numbers. The
 * starting temp is shown in the active control. Slider modes report every progress change straight
 * to OnTempSelectedListener, while wheel mode reports only when confirm is tapped. Sliders use a
 * 0–100 progress scale mapped linearly onto the value range in both directions.
 */
package com.elrenix.customer.widget

import ando.widget.wheelview.WheelView
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding2.PopTempSelectBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R
import ando.widget.wheelview.ArrayWheelAdapter
import ando.widget.wheelview.OnItemSelectedListener

/**
 * temp is the current value as text without its unit, or empty when unknown; in the three slider
 * modes a non-empty temp must parse as an Int.
 */
class TempSelectPopup(
    private val context: Context,
    private var temp: String,
    val minValue: Int,
    val maxValue: Int,
    val unit: String,
    private var title: String,
    val listener: OnTempSelectedListener
) : PopupWindow() {

    /**
     * Index into items of the wheel's current choice. It stays 0 if temp plus unit matches no
     * label, so confirm then reports the first item.
     */
    var selectedIndex: Int = 0

    var items = mutableListOf<String>()

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_temp_select, null)
        val binding = PopTempSelectBinding.bind(view)
        // An empty title falls back to a string resource. The slider modes reuse the title with a
        // trailing separator as their label.
        if (title.isEmpty()) {
            title = context.getString(R.string.device_group_tips_env_temp)
        }
        binding.tvTitle.text = title
        when (unit) {
            "%" -> {
                //亮度
                binding.rlTemp.visibility = View.GONE
                binding.tvTitle.visibility = View.GONE
                binding.llColorTemp.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                binding.llIllu.visibility = View.GONE
                binding.rlCompare.visibility = View.GONE
                binding.llBrightness.visibility = View.VISIBLE
                binding.tvBrightnessTitle.text = "$title ｜"

                // An empty temp shows "-" and leaves progress at 0. Otherwise progress is the
                // value's share of the range: temp "50" with min 0 and max 100 gives 50. A
                // non-integer temp makes toInt throw.
                var progress = 0
                var temp2 = "-"
                if (temp.isNotEmpty()) {
                    temp2 = temp + unit
                    progress = ((temp.toInt() - minValue).toFloat() / (maxValue - minValue) * 100).toInt()
                }
                binding.tvBrightness.text = temp2
                binding.sbBrightness.progress = progress
            }

            "K" -> {
                //色温
                binding.rlTemp.visibility = View.GONE
                binding.tvTitle.visibility = View.GONE
                binding.llBrightness.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                binding.llIllu.visibility = View.GONE
                binding.rlCompare.visibility = View.GONE
                binding.llColorTemp.visibility = View.VISIBLE
                binding.tvColorTempTitle.text = "$title ｜"

                // Same mapping as brightness: temp "4600" with min 2700 and max 6500 gives (1900 /
                // 3800) * 100 = 50.
                var progress = 0
                var temp2 = "-"
                if (temp.isNotEmpty()) {
                    temp2 = temp + unit
                    progress = ((temp.toInt() - minValue).toFloat() / (maxValue - minValue) * 100).toInt()
                }
                binding.tvColorTemp.text = temp2
                binding.sbColorTemp.progress = progress
            }

            "lux" -> {
                //光照
                binding.rlTemp.visibility = View.GONE
                binding.tvTitle.visibility = View.GONE
                binding.llColorTemp.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                binding.llBrightness.visibility = View.GONE
                binding.llIllu.visibility = View.VISIBLE
                binding.tvIlluTitle.text = "$title ｜"

                var progress = 0
                var temp2 = "-"
                if (temp.isNotEmpty()) {
                    temp2 = temp + unit
                    progress = ((temp.toInt() - minValue).toFloat() / (maxValue - minValue) * 100).toInt()
                }
                binding.tvIllu.text = temp2
                binding.sbIllu.progress = progress
                binding.sbIllu.setGradientColors(
                    ContextCompat.getColor(context, R.color.c_EAF0FF),
                    ContextCompat.getColor(context, R.color.c_5882F5)
                )
                // The extra value view starts at the raw temp without its unit, and the
                // illuminance slider's listener keeps it in step afterwards.
                binding.customOptionView.setValue(temp)
            }

            else -> {
                binding.llColorTemp.visibility = View.GONE
                binding.llColorTemp.visibility = View.GONE
                binding.rlCompare.visibility = View.GONE
                binding.rlTemp.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.llBottom.visibility = View.VISIBLE
                binding.llIllu.visibility = View.GONE
            }
        }

        binding.wheelView.adapter = ArrayWheelAdapter(items)
        items = mutableListOf()
        // The unit is appended to temp so it can be compared with the wheel labels, which carry
        // the same suffix.
        temp = temp + unit
        // until excludes maxValue: min 16 and max 20 yield labels for 16, 17, 18 and 19 only,
        // whereas the sliders can reach maxValue itself.
        for (i in minValue until maxValue) {
            items.add(i.toString() + unit)
        }
        // The first label equal to temp plus unit becomes the starting wheel position. With no
        // match, both the wheel and selectedIndex stay at 0.
        for (i in items.indices) {
            if (items[i] == temp) {
                selectedIndex = i
                binding.wheelView.currentItem = selectedIndex
                break
            }
        }
        binding.wheelView.adapter = ArrayWheelAdapter(items)
        binding.wheelView.setCyclic(false)
        //设置分隔线的颜色
        binding.wheelView.setDividerColor(ContextCompat.getColor(context, R.color.trans))
        //设置选中项文字color
        binding.wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.c_313338))
        //设置非选中项的文字color
        binding.wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.c_313338))
        //设置是否还原边框
        binding.wheelView.setOuterTextScale(false)
        //设置文字大小
        binding.wheelView.setTextSize(14F)
        //设置条目个数
        binding.wheelView.setItemsVisibleCount(5)
        binding.wheelView.setAlphaGradient(true)
        binding.wheelView.setLineSpacingMultiplier(3f)

        binding.wheelView.setDividerType(WheelView.DividerType.WRAP)

        // Only records the index; nothing is sent until confirm.
        binding.wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                selectedIndex = index
            }
        })
        binding.sbIllu.setOnSeekBarChangeListener(object : LightSeekBar.ProgressChangeListener {
            override fun onProgressChanged(seekBar: LightSeekBar, progress: Int, fromUser: Boolean) {
                // Reverse mapping with truncation: progress 50 on 0 to 100 gives 0 + 50 = 50, and
                // the clamp keeps the result from passing maxValue. fromUser is not checked, so
                // every change the bar reports is forwarded to the listener and the extra value
                // view at once.
                var value = (minValue + ((maxValue - minValue) * (progress.toFloat() / 100f)).toInt()).toString()
                if (value.toInt() > maxValue) {
                    value = maxValue.toString()
                }
                listener.onTempSelected(value)
                Log.d("onProgressChanged==", "$progress")
                binding.tvIllu.text = value + unit
                binding.customOptionView.setValue(value)
            }

            override fun onStartTrackingTouch(seekBar: LightSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: LightSeekBar) {
            }

        })

        binding.sbBrightness.setOnSeekBarChangeListener(object : LightSeekBar.ProgressChangeListener {
            override fun onProgressChanged(seekBar: LightSeekBar, progress: Int, fromUser: Boolean) {
                // Same mapping and clamp as the illuminance bar, applied to brightness; only the
                // brightness label is updated alongside the listener.
                var value = (minValue + ((maxValue - minValue) * (progress.toFloat() / 100f)).toInt()).toString()
                if (value.toInt() > maxValue) {
                    value = maxValue.toString()
                }
                listener.onTempSelected(value)
                Log.d("onProgressChanged==", "$progress")
                binding.tvBrightness.text = value + unit
            }

            override fun onStartTrackingTouch(seekBar: LightSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: LightSeekBar) {
            }

        })

        binding.sbColorTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Standard SeekBar callback: progress 50 with min 2700 and max 6500 gives 2700 +
                // 1900 = 4600. That value is shown with its unit and sent to the listener
                // immediately.
                var value = (minValue + ((maxValue - minValue) * (progress.toFloat() / 100f)).toInt()).toString()
                if (value.toInt() > maxValue) {
                    value = maxValue.toString()
                }
                listener.onTempSelected(value)
                Log.d("onProgressChanged==", "$progress $value")
                binding.tvColorTemp.text = value + unit
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        binding.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }
        binding.tvConfirm.clickWithTrigger {
            onConfirmClick(it)
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


    private fun onCancelClick(view: TextView) {
        dismiss()
    }

    private fun onConfirmClick(view: TextView) {
        // Confirm sends only in wheel mode, and it passes the label including its unit suffix.
        // Slider modes have already reported through their own listeners, and the popup is not
        // dismissed here.
        if (unit != "%" && unit != "K" && unit != "lux") {
            listener.onTempSelected(items[selectedIndex])
        }
    }

    interface OnTempSelectedListener {
        fun onTempSelected(temp: String)
    }
}
