/*
 * Shows the details of one visitor, loaded by the id passed in the launching Intent, and lets the
 * user save the shown image. start stores the id, initData copies it into the view model, shows
 * loading and asks for the details. initListener collects two view model flows: detailsFlow fills
 * the screen through setViewData, and saveResultFlow reports the save result. setViewData stores
 * the URL of the shown image (QR code or face photo) in viewModel.photoUrl, and the save button
 * reads it later.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.home.keys.ResponseCodes
import app.view.clickWithTrigger

import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.AccessDevicesItem
import com.elrenix.commonmodule.bean.VisitorDetailsBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.VisitorDetailsBinding as ActivityVisitorDetailsBinding
import com.elrenix.customer.ui.mine.activity.model.VisitorDetailsViewModel

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat

class VisitorDetailsActivity : BaseActivity() {

    /**
     * The binding is built on first access to binding, and that first access also calls
     * setContentView, so touching any view sets up the layout.
     */
    private val bindingLazy = lazy(BindingInflater(this))
    private val binding: ActivityVisitorDetailsBinding
        get() = bindingLazy.value as ActivityVisitorDetailsBinding
    private val viewModel by lazy { ViewModelProvider(this)[VisitorDetailsViewModel::class.java] }
    /**
     * Stays null until the first non-empty device list arrives; later calls only refresh this
     * adapter.
     */
    private var deviceAdapter: BaseQuickAdapter<AccessDevicesItem, BaseViewHolder>? = null

    companion object {
        /**
         * The id goes under the "id" key, which initData reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, VisitorDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // getStringExtra returns null when the extra is missing.
        viewModel.visitorId = intent.getStringExtra("id")
        showLoading()
        viewModel.getVisitorDetails()
    }

    override fun initView() {
        binding.titleBar.ivRight.visibility = View.VISIBLE
        binding.titleBar.ivRight.setImageResource(R.mipmap.icon_save_local)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        // If no URL has been stored yet, the click only logs and returns, without showing loading.
        binding.titleBar.ivRight.clickWithTrigger {
            val url = viewModel.photoUrl
            if (url.isNullOrEmpty()) {
                LogUtils.log("url = null")
                return@clickWithTrigger
            }
            // This loading is dismissed when saveResultFlow emits.
            showLoading()
            viewModel.saveToLocal(this, url)
        }

        // Both collectors run in lifecycleScope and are cancelled when the activity is destroyed;
        // each emission first dismisses the loading shown before the request.
        lifecycleScope.launch {
            viewModel.detailsFlow.collect {
                dismissLoading()
                // Any code other than 200 shows the response message instead of filling the views.
                if (it.code == ResponseCodes.code200)
                    setViewData(it.data)
                else
                    showFailTip(it.message)
            }
        }

        lifecycleScope.launch {
            viewModel.saveResultFlow.collect {
                dismissLoading()
                if (it) {
                    showTip(getString(R.string.save_success_text), TipType.SUCCESS)
                } else {
                    showFailTip(getString(R.string.soft_order_info_save_fail))
                }
            }
        }
    }

    private fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(ContextCompat.getColor(this, color))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupDeviceList(list: MutableList<AccessDevicesItem>?) {
        if (deviceAdapter != null) {
            deviceAdapter?.notifyDataSetChanged()
            return
        }
        deviceAdapter = object :
            BaseQuickAdapter<AccessDevicesItem, BaseViewHolder>(R.layout.item_access_devices, list) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: AccessDevicesItem) {
                val stateView = holder.getView<View>(R.id.item_state)
                val deviceName = holder.getView<TextView>(R.id.item_text)
                // An issueStatus outside 0 to 3 maps to an empty string.
                val issueStatusMsg = when (item.issueStatus) {
                    0 -> getString(R.string.auth_in_progress)
                    1 -> getString(R.string.auth_success_text)
                    2 -> getString(R.string.auth_failed_text)
                    3 -> getString(R.string.not_auth_text)
                    else -> ""
                }
                // The check compares localized text, so only status 1 takes this branch. For
                // example, status 2 on device "Gate A" shows "Gate A (" plus the failed text plus
                // ")" in red with a red dot.
                if (issueStatusMsg == getString(R.string.auth_success_text)) {
                    deviceName.text = item.deviceName
                    setTextColor(deviceName, R.color.c_222222)
                    stateView.setBackgroundResource(R.drawable.sp_bg_5882f5_solid_circle)
                } else {
                    deviceName.text = item.deviceName + " (${issueStatusMsg})"
                    setTextColor(deviceName, R.color.c_FB3747)
                    stateView.setBackgroundResource(R.drawable.sp_bg_fb3747_solid_circle)
                }
            }
        }
        // The layout manager is set only once, together with the adapter, on the first call.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = deviceAdapter

    }

    @SuppressLint("SimpleDateFormat")
    private fun setViewData(data: VisitorDetailsBean?) {
        // Null data only logs, and the views keep whatever they showed before.
        if (data == null) {
            LogUtils.log("setViewData data = null")
            return
        }
        // Access type 0 shows the QR code, any other type the face photo
        if (data.accessType == 0) {
            // photoUrl must match the image on screen, because the save button saves whatever URL
            // is stored here.
            viewModel.photoUrl = data.qrCode
            binding.titleBar.tvTitle.text = getString(R.string.visitor_qr_code_text)
            ImageLoader.loadUrl(this, binding.visitorImage, data.qrCode)
        } else {
            viewModel.photoUrl = data.faceUrl
            binding.titleBar.tvTitle.text = getString(R.string.visitor_person_face_text)
            ImageLoader.loadUrl(this, binding.visitorImage, data.faceUrl)
        }
        binding.visitorName.text = data.personName
        binding.visitorReason.text = data.visitReason

        // Each string resource is a format with a placeholder that the field value fills.
        binding.visitorLocation.text =
            String.format(getString(R.string.visitor_location_text), data.visitAddress)
        // The phone number is shown masked by ValidatorUtils.maskMobile.
        binding.visitorPhone.text =
            String.format(getString(R.string.visitor_phone_text), ValidatorUtils.maskMobile(data.mobile))
        binding.applyPerson.text =
            String.format(getString(R.string.visitor_apply_person_text), data.creatorName)
        // The applicant text is still set, but the view is always hidden here.
        binding.applyPerson.visibility = View.GONE
        // Both ends of the validity period use the "yyyy-MM-dd HH:mm" pattern and fill the two
        // placeholders of period_of_validity.
        binding.visitorTime.text = String.format(
            getString(R.string.period_of_validity),
            CommonUtils.formatTime(data.visitTimeStart, SimpleDateFormat("yyyy-MM-dd HH:mm")),
            CommonUtils.formatTime(data.visitTimeEnd, SimpleDateFormat("yyyy-MM-dd HH:mm"))
        )

        // A null or empty device collection hides the whole device section.
        if (CollectionUtils.isEmpty(data.accessDevices)) {
            binding.deviceLayout.visibility = View.GONE
        } else {
            binding.deviceLayout.visibility = View.VISIBLE
            // The adapter gets a mutable copy, not the bean's own collection.
            setupDeviceList(data.accessDevices.toMutableList())
        }
    }

    // Inflates the view binding reflectively and sets its root as the content view
    private class BindingInflater(private val activity: Activity) : () -> ViewBinding {
        /**
         * Finds the binding's inflate(LayoutInflater) method by reflection and calls it with a
         * null receiver because the method is static. It then sets the root as the content view
         * before returning, so the layout is attached as soon as the lazy value is first read.
         */
        override fun invoke(): ViewBinding {
            val bindingClass = ActivityVisitorDetailsBinding::class.java
            val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            val binding = inflateMethod.invoke(null, activity.layoutInflater) as ActivityVisitorDetailsBinding
            activity.setContentView(binding.root)
            return binding
        }
    }
}
