/*
 * Shows the issuance record screen. The companion helper opens it from any Context, and initView
 * sets the title bar text. The base class's data and listener hooks are left empty.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import app.binding2.IssuedRecordeBinding as ActivityIssuedRecordeBinding
import com.elrenix.customer.ui.mine.activity.model.BlankViewModel

/**
 * 发行记录
 **/
class IssuedRecordActivity :BaseActivity(){
    companion object{
        /**
         * Starts the activity with an explicit intent and no extras.
         */
        fun launch(context: Context){
            context.startActivity(Intent(context,IssuedRecordActivity::class.java))
        }
    }
    // Inflates the layout and sets it as the content view on first access
    private val binding by lazy {
        ActivityIssuedRecordeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel:BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }
    override fun initView() {
        // Reading binding here inflates the layout and sets it as the content view before the
        // title is set.
        binding.titleBar.tvTitle.text=getString(R.string.issuance_record_text)
    }

    override fun initData() {
    }

    override fun initListener() {

    }
}
