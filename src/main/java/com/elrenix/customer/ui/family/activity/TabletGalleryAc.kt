/*
 * Shows a device's uploaded photo batches in a list and lets the user add more images from the
 * document picker or the camera. Picked URIs go into viewModel.imageUris and are uploaded one at a
 * time: uploadPickedImage sends the image at uploadIndex, and each success on uploadResultFlow
 * advances the index and sends the next. When the last image is done and uploadList holds
 * uploadCount entries, uploadGallery is called for deviceId. Its result on imageAddFlow reloads
 * page 1, and galleryCountFlow then refreshes the count text and the list. The pick callbacks must
 * set uploadCount and clear uploadList before the first upload, because the finish check compares
 * the two.
 */
package com.elrenix.customer.ui.family.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityTabletGalleryBinding
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.GalleryImageBean
import com.elrenix.commonmodule.bean.GalleryRecordBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.TabletGalleryAcViewModel
import com.elrenix.customer.util.UriPathUtils
import com.elrenix.customer.util.FileUriUtils
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.customer.widget.PictureTypePopup
import app.home.keys.ResponseCodes
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch
import permission.RxPermissionRequester
import java.io.File
import java.text.SimpleDateFormat

class TabletGalleryAc : BaseActivity() {

    companion object {

        /**
         * initData reads both extras back with !!, so every caller must pass them; an empty string
         * only skips the gallery load or the header image.
         */
        fun start(context: Context, deviceId: String, pictureUrl: String) {
            val intent = Intent(context, TabletGalleryAc::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("pictureUrl", pictureUrl)
            // This flag lets the activity be started from a non-Activity context, such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so the screen content is set
     * by whichever method touches binding first.
     */
    val binding by lazy { ActivityTabletGalleryBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    val viewModel: TabletGalleryAcViewModel by lazy { ViewModelProvider(this)[TabletGalleryAcViewModel::class.java] }

    lateinit var actionPopup: PictureTypePopup
    private var uploadPopup: PermissionTipsPopupWindow? = null

    /**
     * Index into viewModel.imageUris of the image being uploaded; it goes back to 0 when a batch
     * ends or an upload fails.
     */
    var uploadIndex = 0
    /**
     * Size of the current batch; the batch counts as complete only when viewModel.uploadList
     * reaches this size.
     */
    var uploadCount = 0
        private set
    var deviceId = ""
        private set
    /**
     * Stays 1 in this code; initData requests this page, and later reloads ask for page 1
     * directly.
     */
    private var pageNum = 1

    /**
     * Set just before the camera opens so that onTakePictureResult knows which file the photo was
     * written to.
     */
    private var cameraImageUri: Uri? = null

    /**
     * uri 转化为 path
     */
    private fun uploadPickedImage(uri: Uri?) {
        val TAG = "onPickImageResult"
        Log.d(TAG, "uri = $uri")
        // A null URI, as GetContent gives on cancel, uploads nothing; otherwise the URI is turned
        // into a file path and handed to the view model.
        uri?.let {
            val path = UriPathUtils.getPath(this, it, true)
            Log.d(TAG, "path = $path")
            viewModel.uploadImage(path)
        }
    }

    /**
     * 单选图片回调（GetContent）
     */
    private fun onSingleImagePicked(uri: Uri?) {
        // This runs even when uri is null, so a cancelled pick still resets the progress text and
        // clears uploadList.
        uploadCount = 1
        viewModel.uploadList.clear()
        binding.tvNext.text = String.format(
            getString(R.string.device_gallery_upload),
            viewModel.uploadList.size, uploadCount
        )

        uploadPickedImage(uri)
    }

    /**
     * 多选图片回调（GetMultipleContents）
     */
    private fun onMultipleImagesPicked(uris: List<Uri>) {
        // An empty list sets uploadCount to 0 and starts no upload; three URIs give uploadCount 3
        // and start with imageUris[0].
        uploadCount = uris.size
        viewModel.uploadList.clear()
        binding.tvNext.text = String.format(
            getString(R.string.device_gallery_upload),
            viewModel.uploadList.size, uploadCount
        )

        if (uris.isNotEmpty()) {
            viewModel.imageUris = ArrayList<Uri>().apply { addAll(uris) }
            uploadIndex = 0
            uploadPickedImage(viewModel.imageUris[uploadIndex])
        }
    }

    /**
     * 多文件选择回调（OpenMultipleDocuments）
     */
    private fun onDocumentsPicked(result: List<Uri>) {
        // An empty result, as when the picker is cancelled, leaves the current batch state
        // untouched.
        if (result.isEmpty()) return

        // Both branches fill imageUris with every picked URI and start at index 0; they differ
        // only in setting uploadCount to 1 or to result.size.
        if (result.size == 1) {
            // 单张
            val uri = result[0]
            uploadCount = 1
            viewModel.uploadList.clear()
            binding.tvNext.text = String.format(
                getString(R.string.device_gallery_upload),
                viewModel.uploadList.size, uploadCount
            )
            if (uri != null) {
                viewModel.imageUris = ArrayList()
                viewModel.imageUris.add(uri)
                uploadIndex = 0
                uploadPickedImage(viewModel.imageUris[uploadIndex])
            }
        } else {
            // 多张：循环上传
            uploadCount = result.size
            viewModel.uploadList.clear()
            binding.tvNext.text = String.format(
                getString(R.string.device_gallery_upload),
                viewModel.uploadList.size, uploadCount
            )
            viewModel.imageUris = ArrayList()
            for (i in result.indices) {
                viewModel.imageUris.add(result[i])
            }
            uploadIndex = 0
            uploadPickedImage(viewModel.imageUris[uploadIndex])
        }
    }

    /**
     * The launchers are registered as fields because registerForActivityResult has to run before
     * the activity is started.
     */
    private val pickMultipleLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            onMultipleImagesPicked(uris)
        }

    private val pickDocumentsLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            onDocumentsPicked(uris)
        }

    private val pickSingleLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onSingleImagePicked(uri)
        }

    /**
     * 拍照录制回调
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            onTakePictureResult(success)
        }

    private fun onTakePictureResult(success: Boolean) {
        // Only a successful capture starts an upload, as a one-image batch holding the file in
        // cameraImageUri; a failed or cancelled capture sets RESULT_CANCELED instead.
        if (success) {
            uploadCount = 1
            viewModel.uploadList.clear()
            binding.tvNext.text = String.format(
                getString(R.string.device_gallery_upload),
                viewModel.uploadList.size, uploadCount
            )
            cameraImageUri?.let {
                uploadIndex = 0
                viewModel.imageUris = ArrayList()
                viewModel.imageUris.add(it)

                uploadPickedImage(viewModel.imageUris[uploadIndex])
            }
        } else {
            // 取消回传RESULT_CANCELED
            setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * Built on the first successful gallery load and reused afterwards; it is null until then, so
     * calls made through it before that are skipped.
     */
    var galleryAdapter: BaseQuickAdapter<GalleryRecordBean, BaseViewHolder>? = null
        private set

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onUploadClick(view: View) {
        showActionPopup()
    }

    private fun onPopupDismissed() {
        viewModel.setBackgroundAlpha(1f, this)
    }

    @SuppressLint("SimpleDateFormat", "NotifyDataSetChanged")
    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvNext.setOnClickListener { onUploadClick(it) }

        // Each collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.galleryCountFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    var countText = String.format(getString(R.string.device_gallery_count), viewModel.galleryCount)
                    // A count of zero or less replaces the count text with the full message.
                    if (viewModel.galleryCount <= 0) {
                        countText = getString(R.string.device_gallery_full)
                    }
                    binding.deviceGalleryCount.text = countText
                    setupGalleryList()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.imageAddFlow.collect {
                dismissLoading()
                binding.tvNext.text = getString(R.string.add_image_btn_title)
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    // After the batch is saved, page 1 is reloaded; that load's result on
                    // galleryCountFlow then rebuilds the list.
                    if (deviceId.isNotEmpty()) {
                        viewModel.loadGallery(deviceId, 1)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uploadResultFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.successCode) {
                    // A failure ends the chain: the index resets, and the rest of imageUris is not
                    // sent until the user picks again.
                    uploadIndex = 0
                    showFailTip(it.message)
                    binding.tvNext.text = getString(R.string.add_image_btn_title)
                } else {
                    binding.tvNext.text = String.format(
                        getString(R.string.device_gallery_upload),
                        viewModel.uploadList.size,
                        uploadCount
                    )

                    // With three images, the first success makes uploadIndex 1, which is below 3,
                    // so imageUris[1] is sent; after the third success it is 3, so it resets to 0
                    // and the batch is checked.
                    uploadIndex++
                    if (uploadIndex >= viewModel.imageUris.size) {
                        uploadIndex = 0
                        // If uploadList ends up shorter than uploadCount, nothing is saved and the
                        // button keeps the progress text.
                        if (viewModel.uploadList.size == uploadCount) {
                            galleryAdapter?.notifyDataSetChanged()
                            binding.tvNext.text = getString(R.string.device_gallery_upload_successfully)

                            if (deviceId.isNotEmpty()) {
                                showLoading()
                                viewModel.uploadGallery(deviceId)
                            }
                        }
                    } else {
                        uploadPickedImage(viewModel.imageUris[uploadIndex])
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupGalleryList() {
        // Later loads only notify and scroll to the top; the adapter keeps the list object that
        // galleryRecords returned when it was built, so new records show only if that same list
        // was changed.
        galleryAdapter?.let {
            it.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.invalidate()
        }
            ?: run {
                val data = viewModel.galleryRecords

                galleryAdapter = object : BaseQuickAdapter<GalleryRecordBean, BaseViewHolder>(R.layout.item_tablet_gallery, data) {
                    @SuppressLint("SetTextI18n", "SimpleDateFormat")
                    override fun convert(holder: BaseViewHolder, item: GalleryRecordBean) {
                        var uploadTime = item.uploadTime
                        // A non-numeric uploadTime makes toLong throw, and the raw string is shown
                        // instead.
                        try {
                            uploadTime = CommonUtils.helper.formatTime(uploadTime.toLong(), SimpleDateFormat("yyyy年MM月dd日 HH:mm"))
                        } catch (_: Exception) {
                        }

                        val title = String.format(getString(R.string.device_gallery_title),
                            uploadTime, item.uploadImgs.size)

                        holder.setText(R.id.tv_title, title)

                        val rv = holder.getView<RecyclerView>(R.id.rv_gallery)
                        val data = item.uploadImgs
                        // Each bind of an outer row makes a fresh inner adapter over that record's
                        // uploadImgs, shown in the three-column grid set just below.
                        rv.adapter = object: BaseQuickAdapter<GalleryImageBean, BaseViewHolder>(R.layout.item_gallery, data) {
                            override fun convert(itemHolder: BaseViewHolder, itemUrl: GalleryImageBean) {
                                // Splits the screen width into three after subtracting the 15 and
                                // 10 margins on each side; with a 1080 px screen where toPixels
                                // turns 15 into 45 and 10 into 30, that is (1080 - 90 - 60) / 3 =
                                // 310 px.
                                val imageWidth = (resources.displayMetrics.widthPixels - 15.toPixels() * 2 - 10.toPixels() * 2) / 3
                                itemHolder.getView<ImageView>(R.id.iv_background).layoutParams.width = imageWidth
                                val url = itemUrl.photoUrl

                                if (!url.isNullOrEmpty()) {
                                    ImageLoader.loadImage(this@TabletGalleryAc, itemHolder.getView<ImageView>(R.id.iv_background), itemUrl.photoUrl, 4)
                                }
                            }
                        }

                        holder.getView<RecyclerView>(R.id.rv_gallery).layoutManager = GridLayoutManager(this@TabletGalleryAc, 3)
                    }
                }.also {
                    binding.recyclerView.adapter = it
                }

                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                // Guards against stacking a second spacing decoration on the same RecyclerView.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
                }
            }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.qr_code_page_photo)
    }

    override fun initData() {
        showLoading()

        // Throws if the activity was started without extras or without deviceId; start always
        // supplies both.
        deviceId = intent.extras!!["deviceId"]?.toString()!!
        if (deviceId.isNotEmpty()) {
            viewModel.loadGallery(deviceId, pageNum)
        }

        val pictureUrl = intent.extras!!["pictureUrl"]?.toString()!!
        if (pictureUrl.isNotEmpty()) {
            CommonUtils.helper.loadImage(binding.ivGallery, pictureUrl)
        }

        // This runs before the load finishes, so it shows whatever galleryCount the view model
        // holds at that time; galleryCountFlow overwrites it later.
        val countText = String.format(getString(R.string.device_gallery_count), viewModel.galleryCount)
        binding.deviceGalleryCount.text = countText
    }

    fun showActionPopup() {
        // A new popup is built on each call; position 0 opens the document picker for any image
        // type, and position 1 asks for the camera.
        actionPopup = PictureTypePopup(this, object : PictureTypePopup.OnPictureTypeSelectedListener {
            @SuppressLint("CheckResult")
            override fun onItemClick(position: Int) {
                actionPopup.dismiss()

                if (position == 0) {
                    pickDocumentsLauncher.launch(arrayOf("image/*"))
                } else if (position == 1) {
                    // The tip appears only if the permission is not already granted, and it is
                    // dismissed when the request answers either way.
                    if (CommonUtils.helper.isAnyPermissionDenied(this@TabletGalleryAc, arrayOf(Manifest.permission.CAMERA))) {
                        showUploadTip(2)
                    }

                    RxPermissionRequester(this@TabletGalleryAc).request(Manifest.permission.CAMERA)
                        .subscribe {
                            dismissUploadTip()

                            if (!it) showFailTip(getString(R.string.common_open_camera_permission_tip))
                            else {
                                // A new temp file is made for each capture, and its URI is kept
                                // for the result callback.
                                cameraImageUri = createCameraImageUri()
                                takePictureLauncher.launch(cameraImageUri!!)
                            }
                        }
                }
            }
        }, ArrayList())

        actionPopup.setOnDismissListener { onPopupDismissed() }
        // Dims the window while the popup is open; onPopupDismissed sets the alpha back to 1.
        viewModel.setBackgroundAlpha(0.5f, this)
        actionPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    fun showUploadTip(type: Int) {
        // The camera flow passes 2 as type; the tip is placed 40 below the top of the root view.
        uploadPopup = PermissionTipsPopupWindow(this, type)
        uploadPopup?.showAtLocation(binding.root, Gravity.TOP, 0, 40.toPixels())
    }

    fun dismissUploadTip() {
        uploadPopup?.dismiss()
    }

    /**
     * 创建相机拍照用的临时文件 URI
     */
    private fun createCameraImageUri(): Uri {
        // Creates an empty .png file in the app's private files directory for the camera to write
        // into; FileUriUtils turns it into the URI that is passed to TakePicture.
        val file = File.createTempFile("tmp_image_file", ".png", filesDir)
        file.createNewFile()
        file.deleteOnExit()
        return FileUriUtils.getUri(this, file)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
