/*
 * Shows the image file named in its arguments in a CropImageView with a fixed one-to-one oval crop
 * frame, and hands the cropped result to the hosting ImageCropAc for upload. onViewCreated reads
 * the path argument, decodes it into a bitmap that reloadImage reuses, and shows it once.
 * getCropOptions builds the crop options lazily and caches them. resetCropView starts a crop that
 * finishes asynchronously in onCropImageComplete, which needs the host activity to be an
 * ImageCropAc. Both view listeners are registered in onViewCreated and removed in onDestroyView.
 */
package com.elrenix.customer.ui.mine.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.view.FragmentBindingDelegate
import base.BaseFragment
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.elrenix.customer.R
import app.binding2.CropImageBinding as FragmentCropImageBinding
import com.elrenix.customer.ui.mine.activity.ImageCropAc
import java.io.File

class CropImageFragment : BaseFragment(R.layout.fragment_crop_image),CropImageView.OnSetImageUriCompleteListener,CropImageView.OnCropImageCompleteListener {

    val binding by FragmentBindingDelegate(FragmentCropImageBinding::class.java)

    private var cropOptions: CropImageOptions? = null

    private var imageUri: Uri? = null

    private var bitmap: Bitmap? = null

    companion object {
        /**
         * Stores the path under the IMAGE_PATH key that onViewCreated reads back.
         */
        fun newInstance(path: String): CropImageFragment {
            val fragment = CropImageFragment()
            val args = Bundle().apply {
                putString("IMAGE_PATH", path)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the crop frame and options before any image is loaded into the view.
        initCropRect()

        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)
        // Both the Uri and the bitmap come from the same argument; the Uri is used only as the
        // fallback upload path in onCropImageComplete.
        imageUri = Uri.fromFile(arguments?.getString("IMAGE_PATH")?.let { File(it) })
        bitmap = BitmapFactory.decodeFile(arguments?.getString("IMAGE_PATH"))
        // The bitmap is handed to the view only on first creation, not when the fragment is
        // recreated with saved state.
        if (savedInstanceState == null) {
            binding.cropImageView.scaleType = CropImageView.ScaleType.CENTER_CROP
            binding.cropImageView.setImageBitmap(bitmap)
        }
    }

    fun applyCropOptions(options: CropImageOptions) {
        binding.cropImageView.setImageCropOptions(options)
    }

    fun initCropRect() {
        // The initial frame runs from left 100 to right 500 and from top 300 to bottom 1200, a 400
        // by 900 area.
        binding.cropImageView.cropRect = Rect(100, 300, 500, 1200)
        applyCropOptions(getCropOptions())
    }

    fun resetCropView() {
        // Starts an asynchronous crop, whose result reaches onCropImageComplete through the
        // listener set in onViewCreated.
        binding.cropImageView.croppedImageAsync()
    }

    fun reloadImage(){
        // Clears the view, shows the bitmap decoded in onViewCreated again, then reapplies the
        // cached options.
        binding.cropImageView.clearImage()
        binding.cropImageView.setImageBitmap(bitmap)
        applyCropOptions(getCropOptions())
    }

    /**
     * Orientation of image rotate.
     */
    fun rotateImage(degree: Int) {
        binding.cropImageView.rotateImage(degree)
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            Log.d("onSetImageUriComplete","Image load failed: " + error.message)
            Toast.makeText(activity, "Image load failed: " + error.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null) {
            val uriFilePath = result.getUriFilePath(view.context)
            // Falls back to the source image path when the cropped file path is missing
            var tmpPath = uriFilePath
            if (uriFilePath.isNullOrEmpty()){
                tmpPath = imageUri?.path
            }
            // The cast to ImageCropAc throws if the fragment is hosted by any other activity.
            showLoading()
            (requireActivity() as ImageCropAc).viewModel.uploadFile(tmpPath!!)
        } else {
            Toast.makeText(activity, "Crop failed: ${result.error?.message}", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds the image cropping options once and reuses them afterwards.
     */
    fun getCropOptions(): CropImageOptions {
        // The first call needs an attached context because the colours are resolved through
        // requireContext; later calls return the same instance.
        if (cropOptions == null) {
            cropOptions =
                CropImageOptions().copy(
                    fixAspectRatio = true,
                    guidelines = CropImageView.Guidelines.OFF,
                    cropShape = CropImageView.CropShape.OVAL,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                    backgroundColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.c_5882F5
                    ),
                    borderCornerColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.c_00000000
                    )
                )
        }
        return cropOptions!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listeners once the view is gone stops load or crop callbacks from reaching
        // this fragment.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }
}
