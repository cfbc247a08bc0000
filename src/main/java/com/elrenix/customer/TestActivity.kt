/*
 * Shows a live camera preview on a SurfaceView through the legacy Camera API, and forwards a
 * button press to TestViewModel.submit. initView attaches surfaceCallback to the surface holder.
 * When the surface is created, the callback opens, configures and starts the camera. The camera is
 * released when the surface is destroyed or the activity pauses, and onResume reopens it if the
 * surface is still valid. pictureCallback writes the bytes it receives to a timestamped .jpg file
 * under the external cache directory.
 */
package com.elrenix.customer

import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import app.binding2.ActivityTestBinding
import app.view.clickWithTrigger
import viewmodel.TestViewModel
import java.io.File
import java.io.IOException

class TestActivity : BaseActivity() {

    // Inflates the binding reflectively and sets its root as the content view on first access
    private val binding by lazy {
        // The static inflate(LayoutInflater) method is called with a null receiver. Because the
        // first access to binding happens in initView, that access also sets the content view.
        val inflated = ActivityTestBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTestBinding
        setContentView(inflated.root)
        inflated
    }

    private val viewModel by lazy { ViewModelProvider(this)[TestViewModel::class.java] }

    /**
     * This is null whenever no camera is held. onPause, surfaceDestroyed and onResume rely on that
     * to decide whether to release or reopen the camera.
     */
    var camera: Camera ?= null
    private var surfaceHolder : SurfaceHolder ?= null

    override fun initData() {

    }

    override fun initView() {
        surfaceHolder = binding.surfaceView.holder
        surfaceHolder?.addCallback(surfaceCallback)
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    override fun initListener() {
        binding.btnTake.clickWithTrigger {
            onSubmitClick(it)
        }
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            LogUtils.log("TestActivity1 surfaceCreated")
            camera = Camera.open()
            try {
                val parameters = camera?.parameters
                // Height is passed first and width second because the preview is rotated 90
                // degrees below. The camera's landscape width is therefore checked against the
                // view's height.
                val size = getBestPreviewSize(binding.surfaceView.height, binding.surfaceView.width, parameters!!)
                parameters?.setPreviewSize(size!!.width, size.height)
                parameters?.setPreviewFormat(ImageFormat.NV21)
                // Frame rates are in thousandths of a frame per second, so 30 * 1000 means 30 fps.
                // The fixed range is set only when the device lists exactly [30000, 30000].
                if (parameters.supportedPreviewFpsRange?.any { it[0] == 30 * 1000 && it[1] == 30 * 1000 } == true) {
                    parameters.setPreviewFpsRange(30 * 1000, 30 * 1000)
                }
                if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }
                // Changes to the local parameters object take effect only when it is written back
                // here as a whole.
                camera?.parameters = parameters
                camera?.setDisplayOrientation(90)
                camera?.setPreviewDisplay(holder)
                camera?.startPreview()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            LogUtils.log("TestActivity1 surfaceChanged")
        }
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            LogUtils.log("TestActivity1 surfaceDestroyed")
            // The camera may already have been released in onPause
            camera?.stopPreview()
            camera?.release()
            camera = null
        }
    }

    private fun onSubmitClick(view: Button) {
        viewModel.submit(this)
    }

    val pictureCallback = Camera.PictureCallback { data, _ ->
        LogUtils.log("TestActivity1 pictureCallback")
        showFailTip("拍照成功")
        // The millisecond timestamp gives each photo taken at a different moment its own name.
        val file = File(externalCacheDir?.path + "/photos/IMG_${System.currentTimeMillis()}.jpg")
        val parent = file.parentFile
        // The photos folder is created on first use. If mkdirs reports failure, a tip is shown and
        // the picture is dropped.
        if (!parent?.exists()!!) {
            val result = file.parentFile?.mkdirs()
            if (!result!!) {
                showFailTip("创建失败")
                return@PictureCallback
            }
        }
        try {
            file.writeBytes(data!!)
            showFailTip("保存成功")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Setting the field to null lets onResume and surfaceDestroyed see that the camera is
        // gone.
        if (camera != null) {
            camera?.release()
            camera = null
        }
    }

    override fun onResume() {
        super.onResume()
        val holder = surfaceHolder
        // The camera is reopened only when the pause released it and the existing surface is still
        // valid. Otherwise the holder callback runs surfaceCreated when a surface appears.
        if (camera == null && holder != null && holder.surface?.isValid == true) {
            surfaceCallback.surfaceCreated(holder)
        }
    }

    /**
     * Returns the supported size with the largest area whose width fits screenHeight and whose
     * height fits screenWidth, or null when none fits. Because the comparison is strict, the
     * earlier of two sizes with equal area wins. Example: a 1080x2000 view gives the call (2000,
     * 1080). Then 2560x1440 is skipped, and 1920x1080 beats 1280x720 by area.
     */
    private fun getBestPreviewSize(screenHeight: Int, screenWidth: Int, parameters: Camera.Parameters): Camera.Size? {
        var bestSize: Camera.Size? = null
        val sizeList = parameters.supportedPreviewSizes
        for (size in sizeList) {
            LogUtils.log("TestActivity1 getBestPreviewSize size.width = ${size.width}, size.height = ${size.height}")
            if (size.width <= screenHeight && size.height <= screenWidth) {
                if (bestSize == null || size.width * size.height > bestSize.width * bestSize.height) {
                    bestSize = size
                }
            }
        }
        return bestSize
    }

    companion object

}
