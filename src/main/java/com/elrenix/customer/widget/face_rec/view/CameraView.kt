/*
 * Shows a camera preview in a SurfaceView that fills this layout and forwards camera events to
 * every registered CameraListener. resume opens the first camera whose facing matches facing. The
 * preview then starts at once if the surface already exists, or later in surfaceCreated, whichever
 * comes last. pause stops and releases the camera. Face counts and captured picture data reach the
 * listeners through the same list.
 */
package com.elrenix.customer.widget.face_rec.view

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

/**
 * 人脸采集的相机预览：resume 打开前置摄像头并开始预览和人脸检测，pause 关闭；
 * 结果通过 CameraListener 回调。
 */
@Suppress("DEPRECATION")
class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SurfaceHolder.Callback {

    interface CameraListener {
        fun onCameraOpened(cameraView: CameraView?)
        fun onCameraClosed(cameraView: CameraView?)
        fun onFaceDetection(cameraView: CameraView?, faceCount: Int)
        fun onPictureTaken(cameraView: CameraView?, data: ByteArray?)
    }

    /**
     * Listeners are only ever added, never removed.
     */
    private val listeners = mutableListOf<CameraListener>()
    private val surface = SurfaceView(context)
    private var camera: Camera? = null

    /**
     * 当前摄像头朝向，1 为前置（Camera.CameraInfo.CAMERA_FACING_FRONT）
     */
    var facing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surface.holder.addCallback(this)
    }

    fun addCallback(listener: CameraListener) {
        listeners.add(listener)
    }

    fun resume() {
        // Calling resume again while a camera is open does nothing.
        if (camera != null) return
        // Checks camera ids 0 to n-1. If none has the wanted facing, resume returns without
        // opening a camera or notifying listeners.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { index ->
            Camera.CameraInfo().also { Camera.getCameraInfo(index, it) }.facing == facing
        } ?: return
        camera = Camera.open(id).apply {
            // A null faces array is reported as 0 faces.
            setFaceDetectionListener { faces, _ -> listeners.forEach { it.onFaceDetection(this@CameraView, faces?.size ?: 0) } }
        }
        if (surface.holder.surface?.isValid == true) startPreview()
        listeners.forEach { it.onCameraOpened(this) }
    }

    fun pause() {
        // Calling pause with no camera open returns without calling onCameraClosed.
        val opened = camera ?: return
        opened.stopPreview()
        opened.release()
        camera = null
        listeners.forEach { it.onCameraClosed(this) }
    }

    fun takePicture() {
        // Does nothing when no camera is open. After the data is delivered, the preview is
        // restarted, because the camera stops previewing after a capture.
        camera?.takePicture(null, null) { data, cam ->
            listeners.forEach { it.onPictureTaken(this, data) }
            cam.startPreview()
        }
    }

    private fun startPreview() {
        camera?.apply {
            setPreviewDisplay(surface.holder)
            startPreview()
            // Face detection starts only when the camera can detect at least one face. Otherwise
            // onFaceDetection is never called.
            if (parameters.maxNumDetectedFaces > 0) startFaceDetection()
        }
    }

    /**
     * If the camera is not open yet, startPreview does nothing, and resume starts the preview
     * later.
     */
    override fun surfaceCreated(holder: SurfaceHolder) = startPreview()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * When the surface is destroyed, the preview stops but the camera stays open until pause.
     * surfaceCreated starts the preview again.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }
}
