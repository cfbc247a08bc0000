/*
 * Collects a router admin password twice, lets the user reveal or clear each field, and opens
 * RouteNetInfoAc with the password once the pair is valid. The view binding and the
 * SettingViewModel are both lazy, and the first read of binding inflates the layout and makes it
 * the content view. The view model holds the two reveal flags (selected for the first field,
 * enabled for the confirmation) and the entered strings in title and subtitle.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import app.binding2.RouteAdminInfoBinding as ActivityRouteAdminInfoBinding
import com.elrenix.customer.ui.family.activity.model.SettingViewModel
import app.view.clickWithTrigger

class RouteAdminInfoAc : BaseActivity() {

    /**
     * Because setContentView runs inside the lazy initializer, the layout is attached only when
     * binding is first read, so any code that needs the views must go through binding.
     */
    val binding: ActivityRouteAdminInfoBinding by lazy {
        ActivityRouteAdminInfoBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so every call for the same
     * activity instance returns the same view model.
     */
    val viewModel: SettingViewModel by lazy {
        createViewModel()
    }

    companion object Launcher {
        /**
         * Starts the screen with no extras, and nothing is read from the intent here.
         */
        fun start(context: Context) {
            val intent = Intent(context, RouteAdminInfoAc::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.route_admin_info_title)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger {
            onBackClick(it)
        }

        // When selected is true the password is shown in plain text. Each tap flips the flag and
        // swaps the icon and the transformation together so they stay in step. Replacing the
        // transformation method moves the caret, so setSelection puts it back at the end of the
        // text.
        binding.ivShowPwd.clickWithTrigger {
            if (viewModel.selected) {
                viewModel.selected = false
                binding.ivShowPwd.setImageResource(R.drawable.password_gone)
                binding.etAdminPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etAdminPwd.setSelection(binding.etAdminPwd.text.length)
            } else {
                viewModel.selected = true
                binding.ivShowPwd.setImageResource(R.drawable.password_visible)
                binding.etAdminPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.etAdminPwd.setSelection(binding.etAdminPwd.text.length)
            }
        }
        // Clearing the text fires afterTextChanged below, which hides both this icon and the
        // reveal icon.
        binding.ivDeletePwd.clickWithTrigger {
            binding.etAdminPwd.setText("")
        }
        binding.etAdminPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The delete and reveal icons are shown only while the field holds at least one
            // character.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.ivDeletePwd.visibility = View.GONE
                    binding.ivShowPwd.visibility = View.GONE
                } else {
                    binding.ivDeletePwd.visibility = View.VISIBLE
                    binding.ivShowPwd.visibility = View.VISIBLE
                }
            }
        })

        binding.ivShowRePwd.clickWithTrigger {
            // This is the same reveal toggle as the first field, tracked by enabled instead of
            // selected so the two fields switch independently.
            if (viewModel.enabled) {
                viewModel.enabled = false
                binding.ivShowRePwd.setImageResource(R.drawable.password_gone)
                binding.etAdminRePwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.etAdminRePwd.setSelection(binding.etAdminRePwd.text.length)
            } else {
                viewModel.enabled = true
                binding.ivShowRePwd.setImageResource(R.drawable.password_visible)
                binding.etAdminRePwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.etAdminRePwd.setSelection(binding.etAdminRePwd.text.length)
            }
        }
        binding.ivDeleteRePwd.clickWithTrigger {
            binding.etAdminRePwd.setText("")
        }
        binding.etAdminRePwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.ivDeleteRePwd.visibility = View.GONE
                    binding.ivShowRePwd.visibility = View.GONE
                } else {
                    binding.ivDeleteRePwd.visibility = View.VISIBLE
                    binding.ivShowRePwd.visibility = View.VISIBLE
                }
            }
        })

        // The checks run in a fixed order and stop at the first failure: empty password, empty
        // confirmation, password shorter than 8, then mismatch. For example, 12345678 with
        // 12345679 passes the length check and fails only on equality, while abc with abc shows
        // the inline tvLengthTip instead of a toast.
        binding.tvNext.clickWithTrigger {
            viewModel.title = binding.etAdminPwd.text.toString()
            if (viewModel.title.isNullOrEmpty()) {
                showFailTip(getString(R.string.route_admin_input_pwd_tip))
                return@clickWithTrigger
            } else {
                viewModel.subtitle = binding.etAdminRePwd.text.toString()
                if (viewModel.subtitle.isNullOrEmpty()) {
                    showFailTip(getString(R.string.login_page_card_password_hint_ensure))
                    return@clickWithTrigger
                }
                // title was checked non-empty above, so the !! cannot throw here. The length rule
                // applies only to the first field, and the equality check that follows covers the
                // second.
                if (viewModel.title!!.length < 8) {
                    binding.tvLengthTip.visibility = View.VISIBLE
                    return@clickWithTrigger
                }
                // Only a matching pair reaches the launch of RouteNetInfoAc. This activity stays
                // open and is finished from RouteNetInfoAc once router initialisation succeeds.
                if (viewModel.title != viewModel.subtitle) {
                    showFailTip(getString(R.string.account_error_invalid_repassword))
                    return@clickWithTrigger
                }
                // 输入无误，进入下一级填写网络名称和密码
                RouteNetInfoAc.start(this, viewModel.title!!)
            }

        }
    }

    private fun createViewModel(): SettingViewModel {
        return ViewModelProvider(this)[SettingViewModel::class.java]
    }

    private fun onBackClick(v: View) {
        finish()
    }


}
