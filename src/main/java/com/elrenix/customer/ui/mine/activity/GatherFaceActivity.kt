/*
 * Captures a face photo and saves it as a compressed JPEG in the app's external pictures
 * directory. The camera view's detection callback keeps haveFace current. The shutter button,
 * limited to one accepted press per two seconds, takes a picture only while a face is detected.
 * Each taken picture is handled on a lazily created background HandlerThread: its EXIF orientation
 * is read, then it is rotated, mirrored for facing 1, cropped to two-thirds, scaled so the shorter
 * side is 800, compressed to at most about 200 KB, written to a timestamped file, and the activity
 * finishes. The camera is paused and resumed with the activity, and the worker looper is quit in
 * onDestroy.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import app.binding2.ActivityGatherFaceBinding
import com.elrenix.customer.ui.mine.activity.model.PlaceholderViewModel
import com.elrenix.customer.widget.face_rec.view.CameraView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GatherFaceActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GatherFaceActivity::class.java)
            context.startActivity(intent)

        }
    }

    val viewModel: PlaceholderViewModel by lazy {
        ViewModelProvider(this).get(PlaceholderViewModel::class.java)
    }


    override fun initData() {
    }

    override fun initView() {
        mBinding.titleBar.tvTitle.text = "采集人脸"
    }

    /**
     * Time of the last accepted shutter press, used for the two-second throttle.
     */
    private var lastClickTime: Long = 0
    val mBinding: ActivityGatherFaceBinding by lazy(GatherFaceBindingInitializer(this))
    /**
     * Stays null until backgroundHandler is first read, and is cleared again in onDestroy.
     */
    private var workerHandler: Handler? = null
    /**
     * Written by onFaceDetection and read by the shutter listener, so only the latest detection
     * report decides whether a picture may be taken.
     */
    var haveFace = false
    override fun initListener() {
        mBinding.cameraView.addCallback(cameraListener)
        mBinding.takePictureButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a press at 10000 ms is accepted; one at 11500 ms is ignored because it is
            // under 12000; one at 12000 ms is accepted. Ignored presses do not move lastClickTime.
            if (currentTimeMillis < lastClickTime + 2000) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            if (haveFace) {
                // The captured bytes arrive later in cameraListener.onPictureTaken.
                mBinding.cameraView.takePicture()
            } else {
                showFailTip("未检测到人脸，请调整角度")
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        workerHandler?.let {
            // quitSafely still delivers messages that are already due, so a picture posted before
            // destruction can finish saving. Nulling the field lets a later backgroundHandler read
            // start a fresh thread.
            it.looper.quitSafely()
            workerHandler = null
        }

    }


    override fun onPause() {
        mBinding.cameraView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.cameraView.resume()
        val pictureFile = File(
            getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            ), "picture.png"
        )

        pictureFile.deleteOnExit()
    }

    /**
     * Starts the HandlerThread on the first read and returns the same handler on every later read.
     */
    val backgroundHandler: Handler
        get() {
            if (workerHandler == null) {
                val thread = HandlerThread("background")
                thread.start()
                workerHandler = Handler(thread.looper)
            }
            return workerHandler!!
        }

    private val cameraListener: CameraView.CameraListener = object : CameraView.CameraListener {
        override fun onCameraClosed(cameraView: CameraView?) {
            LogUtils.log("GatherFaceActivity onCameraClosed")
        }

        override fun onCameraOpened(cameraView: CameraView?) {
            LogUtils.log("GatherFaceActivity onCameraOpened")
        }

        override fun onFaceDetection(cameraView: CameraView?, faceCount: Int) {
            // Any non-zero count enables the shutter, and a report of zero disables it until the
            // next report.
            haveFace = faceCount != 0
            LogUtils.log("GatherFaceActivity onFaceDetection haveFace = $haveFace")
        }

        override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
            // Decoding, transforming, compressing and writing all run on the worker thread, away
            // from the camera callback.
            backgroundHandler.post {
                // A null buffer throws here, and that exception is not caught by the IOException
                // handler below.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size)
                val date = Date(System.currentTimeMillis())
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                val faceCode = dateFormat.format(date)
                // The name uses the capture time down to the second. Two captures in the same
                // second share a name: createNewFile leaves the existing file, and
                // FileOutputStream then overwrites it.
                val facePath = "picture$faceCode.jpg"
                val file = File(
                    getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES
                    ), facePath
                )
                LogUtils.log("GatherFaceActivity onPictureTaken filePath = $facePath")
                try {
                    file.createNewFile()
                    var resultBitmap: Bitmap = bitmap
                    val matrix = Matrix()
                    // The orientation is read from the raw JPEG bytes because the decoded bitmap
                    // carries no EXIF data.
                    val exifOrientation = exifOrientation(data)
                    matrix.postRotate(exifOrientation.toFloat())

                    val realWidth = resultBitmap.width
                    val realHeight = resultBitmap.height
                    LogUtils.log("GatherFaceActivity width = $realWidth")
                    LogUtils.log("GatherFaceActivity height = $realHeight")
                    // Mirror the picture taken with the front camera
                    if (cameraView!!.facing != null && 1 == cameraView.facing) {
                        if (exifOrientation != 90 && exifOrientation != 270) {
                            matrix.preScale(-1f, 1f)
                        } else {
                            matrix.preScale(1f, -1f)
                        }
                    }
                    // Landscape keeps the right two-thirds: for 1920x1080 the crop starts at x=640
                    // and is 1280 wide. Portrait keeps the top two-thirds: for 1080x1920 the crop
                    // is 1280 tall. The matrix rotates and mirrors only the cropped region.
                    if (realWidth > realHeight) {
                        resultBitmap = Bitmap.createBitmap(
                            resultBitmap,
                            realWidth / 3,
                            0,
                            realWidth * 2 / 3,
                            resultBitmap.height,
                            matrix,
                            true
                        )
                    } else {
                        resultBitmap = Bitmap.createBitmap(
                            resultBitmap,
                            0,
                            0,
                            realWidth,
                            realHeight * 2 / 3,
                            matrix,
                            true
                        )
                    }
                    // Scaling uses the size after cropping and rotating, so the 800 limit applies
                    // to the final orientation.
                    resultBitmap =
                        scaleBitmap(resultBitmap.width, resultBitmap.height, exifOrientation, resultBitmap)
                    // Quality starts at 80 and drops by 10 on each pass that is still over 200 KB.
                    // If a pass is over 1000 KB, quality jumps straight to 10. Example: 450 KB at
                    // 80 leads to a retry at 70, then 60, and so on.
                    var options = 80
                    val baos = ByteArrayOutputStream()
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
                    while (baos.size() / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
                        options = if (baos.size() / 1024 > 1000) {
                            10
                        } else {
                            options - 10 // 每次都减少10
                        }
                        baos.reset() // 重置baos即清空baos
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
                    }
                    LogUtils.log("GatherFaceActivity 最后压缩比率  options = $options")
                    val fos = FileOutputStream(file)
                    fos.write(baos.toByteArray())
                    fos.flush()
                    fos.close()
                    resultBitmap.recycle()
                    // Runs on the camera view's UI thread and only logs.
                    cameraView.post {
                        LogUtils.log("GatherFaceActivity thread is main = " + (Looper.getMainLooper().thread === Thread.currentThread()))
                        LogUtils.log("GatherFaceActivity file.path = " + file.path)
                    }
                    // The screen closes only after the file is written. On an IOException the
                    // stack trace is printed and the screen stays open.
                    finish()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) from the JPEG's EXIF
     * orientation tag. It returns 0 for null input, a missing EXIF block, malformed lengths or
     * offsets, and unsupported orientation values. It first walks the marker segments to the EXIF
     * APP1 block, then reads the TIFF header and scans the first IFD's 12-byte entries.
     */
    fun exifOrientation(jpeg: ByteArray?): Int {
        if (jpeg == null) {
            return 0
        }
        var offset = 0
        var length = 0

        // Scan the JPEG markers for the EXIF APP1 segment.
        while (offset + 3 < jpeg.size && jpeg[offset++].toInt() and 0xFF == 0xFF) {
            val marker = jpeg[offset].toInt() and 0xFF

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // offset was not advanced here, so this extra 0xFF is treated as the prefix on the
                // next pass.
                continue
            }
            offset++

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break
            }

            // Get the length and check if it is reasonable.
            length = readUnsigned(jpeg, offset, 2, false)
            if (length < 2 || offset + length > jpeg.size) {
                LogUtils.log("GatherFaceActivity Invalid length")
                return 0
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8 && readUnsigned(jpeg, offset + 2, 4, false) == 0x45786966 && readUnsigned(jpeg, offset + 6, 2, false) == 0
            ) {
                // Skips the 2-byte length field and the 6-byte identifier, so offset and length
                // now cover only the TIFF data.
                offset += 8
                length -= 8
                break
            }

            // Skip other markers.
            offset += length
            length = 0
        }

        // Parse the EXIF TIFF header and its IFD entries.
        if (length > 8) {
            // Identify the byte order.
            var tag = readUnsigned(jpeg, offset, 4, false)
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                LogUtils.log("GatherFaceActivity Invalid byte order")
                return 0
            }
            val littleEndian = tag == 0x49492A00

            // Get the offset and check if it is reasonable.
            var count = readUnsigned(jpeg, offset + 4, 4, littleEndian) + 2
            if (count < 10 || count > length) {
                LogUtils.log("GatherFaceActivity Invalid offset")
                return 0
            }
            offset += count
            length -= count

            // Get the count and go through all the elements.
            count = readUnsigned(jpeg, offset - 2, 2, littleEndian)
            // Each entry is 12 bytes, and requiring 12 remaining bytes keeps every read inside the
            // segment.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = readUnsigned(jpeg, offset, 2, littleEndian)
                if (tag == 0x0112) {
                    // We do not really care about type and count, do we?
                    val orientation = readUnsigned(jpeg, offset + 8, 2, littleEndian)
                    when (orientation) {
                        1 -> return 0
                        3 -> return 180
                        6 -> return 90
                        8 -> return 270
                    }
                    LogUtils.log("GatherFaceActivity Unsupported orientation")
                    return 0
                }
                offset += 12
                length -= 12
            }
        }

        return 0
    }


    /**
     * Reads length bytes starting at offset as one unsigned number, in the given byte order.
     * Example: bytes 12 34 give 0x1234 big-endian and 0x3412 little-endian. With length 4 and the
     * top bit set, the Int result is negative. There are no bounds checks, so callers must stay
     * inside the array.
     */
    fun readUnsigned(bytes: ByteArray, offset: Int, length: Int, littleEndian: Boolean): Int {
        var offset = offset
        var result = 0
        val step: Int
        if (littleEndian) {
            offset += length - 1
            step = -1
        } else {
            step = 1
        }
        var i = offset
        while (i != offset + length * step) {
            result = result shl 8 or (bytes[i].toInt() and 0xFF)
            i += step
        }
        return result
    }

    /**
     * Scales the bitmap so its shorter side becomes 800 and the longer side keeps the ratio under
     * integer division. Example: 1280x1080 becomes 948x800, with scale factors of about 0.74.
     * Smaller images are enlarged, so 600x400 becomes 1200x800.
     */
    fun scaleBitmap(bitmapWidth: Int, bitmapHeight: Int, degree: Int, bitmap: Bitmap): Bitmap {
        val maxlength = 800
        var newWidth = bitmapWidth
        var newHeight = bitmapHeight
        if (bitmapWidth > bitmapHeight) {
            newWidth = maxlength * bitmapWidth / bitmapHeight
            newHeight = maxlength
        } else {
            newHeight = maxlength * bitmapHeight / bitmapWidth
            newWidth = maxlength
        }
        // 计算出缩放比
        val sx = newWidth.toFloat() / bitmapWidth
        val sy = newHeight.toFloat() / bitmapHeight
        val matrix = android.graphics.Matrix()
        matrix.postScale(sx, sy) //长和宽放大缩小的比例
        val resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
        return resizeBitmap
    }
}
