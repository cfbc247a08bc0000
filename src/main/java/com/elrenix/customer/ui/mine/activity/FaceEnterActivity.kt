/*
 * Shows whether a face is already enrolled, based on the "FACE_URL" intent extra held in the view
 * model. With a URL it shows the enrolled panel, loads the image, and offers the issuance-record
 * action and an underlined re-enter link. Without one it shows the not-enrolled panel and hides
 * the title's right action. Back closes the screen, the right action opens IssuedRecordActivity,
 * and both re-enter and next open GatherFaceActivity.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.customer.R
import app.binding2.FaceEnterBinding as ActivityFaceEnterBinding
import com.elrenix.customer.ui.mine.activity.model.TextInputViewModel
import app.view.clickWithTrigger

class FaceEnterActivity : BaseActivity() {


    companion object {
    }

    /**
     * Whichever of initView or initListener reads mBinding first inflates the layout and sets it
     * as the content view through FaceEnterBindingInitializer, so no separate setContentView call
     * is made.
     */
    val mBinding: ActivityFaceEnterBinding by lazy(FaceEnterBindingInitializer(this))
    val viewModel: TextInputViewModel by lazy {
        ViewModelProvider(this).get(TextInputViewModel::class.java)
    }


    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A null or empty URL selects the not-enrolled branch below; any other string is treated
        // as an enrolled face image.
        viewModel.text = intent.getStringExtra("FACE_URL")
        mBinding.rlTitle.tvTitle.text = ""
        if (!viewModel.text.isNullOrEmpty()) {
            mBinding.rlEntered.visibility = View.VISIBLE
            mBinding.llNotEntered.visibility = View.GONE

            mBinding.rlTitle.tvRight.visibility = View.VISIBLE
            mBinding.rlTitle.tvRight.text = getString(R.string.issuance_record_text)
            // Assigning flags replaces the paint flags with the underline flag alone.
            mBinding.tvReEnter.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            // Loads the enrolled face into ivFace from the URL, passing 8 and the default face
            // icon as the loader's extra arguments.
            ImageLoader.loadRoundedWithThumbnail(
                this,
                mBinding.ivFace,
                viewModel.text,
                8,
                R.mipmap.icon_face_default
            )

        } else {
            // Only one of the two panels is visible at a time, and the right title action exists
            // only when a face is enrolled.
            mBinding.rlEntered.visibility = View.GONE
            mBinding.llNotEntered.visibility = View.VISIBLE
            mBinding.rlTitle.tvRight.visibility = View.GONE
        }


    }

    override fun initListener() {
        mBinding.rlTitle.ivBack.clickWithTrigger {
            finish()
        }

        mBinding.rlTitle.tvRight.clickWithTrigger {
            IssuedRecordActivity.launch(this)
        }

        // The re-enter link and the next button both launch the same capture screen with no
        // extras.
        mBinding.tvReEnter.clickWithTrigger {
            GatherFaceActivity.start(this)
        }

        mBinding.btnNext.clickWithTrigger {
            GatherFaceActivity.start(this)
        }


    }
}
