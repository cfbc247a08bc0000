/*
 * Shows a full-screen camera preview for photographing an identity card and passes the captured
 * shot to CameraViewModel for saving. The type extra set by start picks the overlay image. A
 * surface callback opens the camera and starts the preview once the surface exists, and releases
 * it when the surface is destroyed. The shutter requests storage permission, takes a JPEG and
 * hands its bytes to saveToLocal, whose result flow is collected by SaveResultCollector.
 * surfaceHolder is assigned in initView, so initListener attaches the callback only if initView
 * has already run.
 */
package com.elrenix.customer.ui.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.CameraBinding
import app.view.clickWithTrigger
import app.view.toPixels
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.CameraViewModel
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import kotlinx.coroutines.launch
import java.io.IOException
import permission.RxPermissionRequester

class CameraActivity : BaseActivity() {

    companion object CameraLauncher {
        /**
         * 启动相机界面
         * @param context  上下文
         * @param type  启动相机类型:  未定义.  -1
         *                            正面身份证.  1
         *                            反面身份证.  2
         *
         */
        fun start(context: Context, type: Int) {
            val starter = Intent(context, CameraActivity::class.java)
            // initView reads this back: 1 and 2 choose an overlay image, and any other value sets
            // none.
            starter.putExtra("type", type)
            context.startActivity(starter)
        }
    }

    val viewModel: CameraViewModel by lazy {
        ViewModelProvider(this).get(CameraViewModel::class.java)
    }

    private lateinit var binding: CameraBinding

    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null

    private var popupWindow: PermissionTipsPopupWindow? = null
    private var cameraType: Int=-1

    /**
     * Returns the largest-area supported size that fits within width and height on both axes, or
     * null if none fits, such as when the view is still 0×0. For a 1600×900 view offered
     * 1920×1080, 1280×720 and 640×480: 1920×1080 is too wide, and 1280×720 (921,600 px) beats
     * 640×480 (307,200 px). A later size of equal area does not replace an earlier one.
     */
    private fun getBestPreviewSize(
        width: Int,
        height: Int,
        parameters: Camera.Parameters
    ): Camera.Size? {
        var result: Camera.Size? = null
        for (size in parameters.supportedPreviewSizes) {
            LogUtils.log("getBestPreviewSize width = ${size.width}, height = ${size.height}")
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size
                } else {
                    val resultArea = result.width * result.height
                    val newArea = size.width * size.height
                    if (newArea > resultArea) result = size
                }
            }
        }
        return result
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        if(intent!=null){
            // Defaults to -1 when the extra is absent.
            cameraType = intent.getIntExtra("type", -1)
        }
        //全屏显示
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = layoutInflater.inflate(R.layout.activity_camera, null)
        setContentView(view)
        binding = CameraBinding.bind(view)
        surfaceHolder = binding.surfaceView.holder
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        when (cameraType) {
            1 -> {
                //正面身份证
                binding.ivIdentity.setImageResource(R.mipmap.icon_identity_front)
            }
            2 -> {
                //反面身份证
                binding.ivIdentity.setImageResource(R.mipmap.icon_identity_opposite)
            }
        }
    }

    override fun initData() {

    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        surfaceHolder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtils.log("surfaceCreated")
                // With no argument, this opens the first back-facing camera and returns null on a
                // device without one.
                camera = Camera.open()
                try {
                    // 创建一个相机的参数对象
                    val params: Camera.Parameters? = camera?.parameters
                    // The measured size of the SurfaceView bounds the preview size chosen below.
                    val width = binding.surfaceView.width
                    val height = binding.surfaceView.height
                    val size: Camera.Size? = getBestPreviewSize(width, height, params!!)
                    LogUtils.log("surfaceCreated width = ${size!!.width}, height = ${size.height}")
                    params.setPreviewSize(size.width, size.height)
                    params.previewFormat = ImageFormat.NV21
                    // Fps ranges are scaled by 1000, so this locks the preview at 30 fps only if
                    // the device lists exactly [30000, 30000].
                    if (params.supportedPreviewFpsRange?.any { it[0] == 30 * 1000 && it[1] == 30 * 1000 } == true) {
                        params.setPreviewFpsRange(30 * 1000, 30 * 1000)
                    }
                    // Continuous picture focus is set only if the device supports it. Otherwise
                    // the default focus mode stays.
                    if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    // None of the changes above reach the camera until the parameters are written
                    // back here, before the preview starts.
                    camera?.parameters = params

                    // 预览方向保持默认，不做旋转
                    camera?.setDisplayOrientation(0)
                    // 将Surface传递给相机，实现相机预览
                    camera?.setPreviewDisplay(holder)
                    // 开启预览
                    camera?.startPreview()
                } catch (e: IOException) {
                    // Only IOException, which setPreviewDisplay can throw, is handled. If it is
                    // thrown, the preview is not started.
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                LogUtils.log("surfaceChanged")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtils.log("surfaceDestroyed")
                // 停止预览并释放资源（onPause 中可能已释放）
                camera?.stopPreview()
                // Nulling the field makes a later onPause skip the release, and it also makes this
                // callback do nothing if onPause already released the camera.
                camera?.release()
                camera = null
            }
        })

        binding.ivTake.clickWithTrigger { takePicture() }

        lifecycleScope.launch {
            // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.photoResultFlow.collect(SaveResultCollector(this@CameraActivity))
        }

    }

    override fun onPause() {
        super.onPause()
        // Releases the camera as soon as the activity leaves the foreground, whether or not the
        // surface has been destroyed yet.
        if (camera != null) {
            camera!!.release()
            camera = null
        }
    }

    @SuppressLint("CheckResult")
    fun takePicture() {
        // The tips popup (type 3) is shown only when this check returns false. The permission
        // request below runs in either case.
        if (!CommonUtils.isAnyPermissionDenied(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        ) {
            showPopup(3)
        }
        RxPermissionRequester(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                // The popup is dismissed on every permission result, granted or not.
                dismissPopup()
                if (it) {
                    // The third callback receives the JPEG bytes, which go straight to
                    // saveToLocal.
                    camera!!.takePicture(null, null, { data, _ ->
                        viewModel.saveToLocal(this@CameraActivity, data!!)
                    })
                } else {
                    showFailTip(getString(R.string.common_storage_permission_tip))
                }
            }

    }

    fun showPopup(type: Int) {
        // Each call replaces the stored reference, so dismissPopup closes only the most recent
        // popup.
        popupWindow = PermissionTipsPopupWindow(this, type)
        popupWindow!!.showAtLocation(
            window.decorView,
            Gravity.TOP,
            0,
            40.toPixels()
        )
    }

    fun dismissPopup() {
        if (popupWindow != null)
            popupWindow!!.dismiss()
    }

}
