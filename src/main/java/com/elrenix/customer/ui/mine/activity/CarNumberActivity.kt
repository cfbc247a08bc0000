/*
 * Collects a vehicle plate number through an on-screen KeyboardView and hands it back to the
 * activity that started this one. The activity opens with the province-abbreviation keyboard;
 * special key codes switch to the number-and-letter keyboard and back, or delete input. Tapping
 * the input shows the keyboard panel again, and the finish button hides it. The add button checks
 * the text with ValidatorUtils.isPlateNumber. If the check passes, the plate goes back under the
 * extra "car_number" with RESULT_OK.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import androidx.core.content.ContextCompat
import app.binding2.ActivityCarNumberBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R

class CarNumberActivity : BaseActivity() {

    companion object {
        /**
         * Opened for a result, so the caller gets the plate back in onActivityResult under the
         * request code it passed in.
         */
        fun start(activity: BaseActivity, code: Int) {
            activity.startActivityForResult(Intent(activity, CarNumberActivity::class.java), code)
        }
    }

    val binding: ActivityCarNumberBinding by lazy {
        ActivityCarNumberBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    /**
     * Both keyboards are created in initView and swapped into keyBoardView by handleKey. They must
     * not be read before initView runs.
     */
    lateinit var provinceKeyboard: Keyboard

    lateinit var numberKeyboard: Keyboard

    override fun initData() {}

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.car_number_text)
        numberKeyboard = Keyboard(this@CarNumberActivity, R.xml.number_or_letters)
        provinceKeyboard = Keyboard(this@CarNumberActivity, R.xml.province_abbreviation)
        binding.keyBoardView.keyboard = provinceKeyboard
        // Turning off the view and its key preview keeps only the action listener's input path.
        binding.keyBoardView.isEnabled = false
        binding.keyBoardView.isPreviewEnabled = false
        KeyboardUtils.hideKeyboardOnTouch(this, binding.verificationCodeView.editText)
        // The finish bar, bottom strip and keyboard share one background colour, chosen by the
        // current night-mode state.
        if (NightModeManager.getInstance().isNightMode(this@CarNumberActivity)) {
            binding.tvFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.c_2C2C2C))
            binding.bottomView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_2C2C2C))
            binding.keyBoardView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_2C2C2C))
        } else {
            binding.tvFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.c_E8E8E8))
            binding.bottomView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_E8E8E8))
            binding.keyBoardView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_E8E8E8))
        }
    }

    override fun initListener() {
        binding.titleLayout.ivBack.clickWithTrigger {
            finish()
        }
        binding.verificationCodeView.editText?.clickWithTrigger {
            // The keyboard panel is only re-shown when hidden. tvFinish, bottomView and
            // keyBoardView always change visibility together.
            if (binding.keyBoardView.visibility == View.GONE) {
                binding.tvFinish.visibility = View.VISIBLE
                binding.bottomView.visibility = View.VISIBLE
                binding.keyBoardView.visibility = View.VISIBLE
            }
        }
        binding.tvAdd.clickWithTrigger {
            val inputContent: String = binding.verificationCodeView.inputContent
            // A plate that fails validation shows a tip and keeps the screen open for correction.
            if (!ValidatorUtils.isPlateNumber(inputContent)) {
                showFailTip(getString(R.string.car_number_input_tip))
                return@clickWithTrigger
            }
            // The plate is put on this activity's own launch intent, which is then returned as the
            // result data.
            intent.putExtra("car_number", inputContent)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.tvFinish.clickWithTrigger {
            binding.tvFinish.visibility = View.GONE
            binding.bottomView.visibility = View.GONE
            binding.keyBoardView.visibility = View.GONE
        }
        binding.keyBoardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray) {
                handleKey(primaryCode, keyCodes)
            }

            override fun onPress(primaryCode: Int) {}

            override fun onRelease(primaryCode: Int) {}

            override fun onText(text: CharSequence) {}

            override fun swipeUp() {}

            override fun swipeDown() {}

            override fun swipeRight() {}

            override fun swipeLeft() {}
        })
    }

    fun handleKey(primaryCode: Int, keyCodes: IntArray) {
        // Three negative codes are commands: -3 deletes, -2 switches to the province keyboard and
        // -1 to the number-and-letter keyboard. The layout only changes through these keys, never
        // by itself after a character is typed.
        when (primaryCode) {
            -3 -> {
                binding.verificationCodeView.deleteInput()
            }

            -2 -> {
                binding.keyBoardView.keyboard = provinceKeyboard
            }

            -1 -> {
                binding.keyBoardView.keyboard = numberKeyboard
            }

            else -> {
                // Every other code is treated as a character code. The edit text is set to that
                // one character, e.g. code 65 writes "A".
                binding.verificationCodeView.editText?.setText(primaryCode.toChar().toString())
            }
        }
    }
}
