/*
 * Hosts a CropImageFragment for an image path passed in the intent and turns the upload result
 * into an app event. initData copies the path and a mode into the view model and installs the
 * fragment. The bottom buttons forward confirm, reset and rotate actions to that fragment. The
 * uploadResultFlow collector either reports a failure and stays open, or posts event 304 with the
 * returned data and closes.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import event.EventMessage
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import app.binding2.ImageCropBinding as ActivityImageCropBinding
import com.elrenix.customer.ui.mine.activity.model.ImageCropAcViewModel
import com.elrenix.customer.ui.mine.fragment.CropImageFragment
import kotlinx.coroutines.launch

class ImageCropAc : BaseActivity() {

    companion object {
        fun start(context: Context, path: String) {
            val intent = Intent(context, ImageCropAc::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    val binding by lazy {
        ActivityImageCropBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel: ImageCropAcViewModel by lazy {
        ViewModelProvider(this@ImageCropAc)[ImageCropAcViewModel::class.java]
    }

    /**
     * Set by showCropFragment. The click handlers use safe calls, so a tap while it is null does
     * nothing.
     */
    private var mCropFragment: CropImageFragment? = null

    override fun initData() {
        viewModel.filePath = intent.extras?.getString("path", "")!!
        // start never puts a "type" extra, so selectedMode falls back to 1 unless some other
        // caller adds one.
        viewModel.selectedMode = intent.extras?.getInt("type", 1)!!
        showCropFragment()
    }

    override fun initView() {
        binding.titleBar.titleRoot.background = null
        binding.titleBar.ivBack.setImageResource(R.mipmap.icon_back_white)
        binding.titleBar.tvTitle.text = getString(R.string.picture_crop_page_title)
        binding.titleBar.tvTitle.setTextColor(ContextCompat.getColor(this@ImageCropAc, R.color.c_ffffff))
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        // The loading shown here is dismissed only by the uploadResultFlow collector on failure.
        // On success the activity finishes instead.
        binding.confirmLayout.clickWithTrigger {
            showLoading()
            mCropFragment?.resetCropView()
        }
        binding.resetLayout.clickWithTrigger {
            mCropFragment?.reloadImage()
        }
        binding.leftLayout.clickWithTrigger {
            mCropFragment?.rotateImage(90)
        }
        binding.rightLayout.clickWithTrigger {
            mCropFragment?.rotateImage(-90)
        }
        lifecycleScope.launch {
            // A failure is either a non-success code or null or empty data. Both dismiss loading,
            // show a tip and leave the activity open. A success posts EventMessage 304 carrying
            // the data before calling finish.
            viewModel.uploadResultFlow.collect {
                if (it.code != ResponseCodes.successCode) {
                    dismissLoading()
                    showFailTip(it.message)
                    return@collect
                }
                if (it.data.isNullOrEmpty()) {
                    dismissLoading()
                    showFailTip(getString(R.string.mine_upload_failed))
                    return@collect
                }
                viewModel.postEvent(EventMessage(304, it.data!!))
                finish()
            }
        }
    }

    /**
     * replace swaps out any fragment already in rl_content rather than stacking a second one. The
     * instance is kept in mCropFragment so the click handlers can reach it.
     */
    private fun showCropFragment() {
        mCropFragment = CropImageFragment.newInstance(viewModel.filePath)
        supportFragmentManager.beginTransaction().replace(R.id.rl_content, mCropFragment!!).commit()
    }

}
