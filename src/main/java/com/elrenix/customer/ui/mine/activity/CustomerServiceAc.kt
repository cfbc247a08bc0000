/*
 * Customer service screen that sizes a banner from the screen width, loads a house list through
 * the view model and offers a dial action and a repair entry. The repair entry is shown only after
 * a 200 response leaves the view model's house list non-empty. Tapping the entry turns members
 * away with a tip; other users get a house picker popup. Picking a house caches it in
 * HomeDataCache and opens PairDetailAc. The window background is dimmed while the popup is open
 * and restored when it is dismissed.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.CustomerServiceBinding as ActivityCustomerServiceBinding
import com.elrenix.customer.ui.mine.activity.model.CustomerServiceAcViewModel
import com.elrenix.customer.widget.SpaceSelectPopup
import kotlinx.coroutines.launch

/**
 * 客服
 */
class CustomerServiceAc : BaseActivity() {

    var popup: SpaceSelectPopup? = null
    /**
     * The first access inflates the layout and sets it as the content view, so that first access
     * is what attaches the screen.
     */
    val binding by lazy {
        ActivityCustomerServiceBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    val viewModel by lazy {
        ViewModelProvider(this)[CustomerServiceAcViewModel::class.java]
    }
    var bannerHeight = 0f

    override fun initData() {
        val imgAspectRatioW = toPixels(345f)
        val imgAspectRatioH = toPixels(115.5f)
        // The available width is the screen width minus a margin of 15 on each side.
        val parentWidth = resources.displayMetrics.widthPixels - toPixels(15) * 2
        bannerHeight = parentWidth * (imgAspectRatioH.toFloat() / imgAspectRatioW)
        binding.ivBg.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = bannerHeight.toInt()
        }

        // The result is not returned here; it arrives through houseListFlow, which is collected in
        // initListener.
        viewModel.loadManageList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.person_cus_service)
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        clickWithTrigger(binding.titleBar.ivBack, block = ::onBackClick)
        clickWithTrigger(binding.rlPhone, block = ::onCallClick)
        clickWithTrigger(binding.rlRepair, block = ::onPopupClick)
        // Responses with any code other than 200 leave the repair entry's visibility as it was.
        lifecycleScope.launch {
            viewModel.houseListFlow.collect {
                if (it.code == ResponseCodes.code200) {
                    // This reads houseList from the view model rather than from the emitted value;
                    // a null or empty list hides the entry.
                    if(viewModel.houseList?.isNotEmpty() == true)
                        binding.rlRepair.visibility = View.VISIBLE
                    else
                        binding.rlRepair.visibility = View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Setting the image in onResume lets it follow a language change made while another screen
        // was on top.
        binding.ivBg.setImageResource(
            if (LocaleUtils.getLanguageTag() == LocaleUtils.getChineseLanguageTag()) R.mipmap.icon_repair_bg
                      else R.mipmap.icon_repair_bg_en
        )
    }
    private fun onBackClick(view: ImageView) {
        onBackPressed()
    }

    private fun onCallClick(view: RelativeLayout) {
        // ACTION_DIAL opens the dialer with whatever text tvPhone currently shows, without placing
        // the call.
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${binding.tvPhone.text}")
            )
        )
    }

    private fun onPopupClick(view: RelativeLayout) {
        // 判断是否有维修管理权限
        if (HomeDataCache.getInstance().isCurrentHouseMember()) {
            // Members get the failure tip and the picker is never built.
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        showHousePopup()
    }

    private fun onPopupDismissed() {
        viewModel.setBackgroundAlpha(1f, this)
    }

    fun showHousePopup() {
        // Each tap builds a new popup over the current houseList and replaces the stored
        // reference.
        popup = SpaceSelectPopup(
            this,
            viewModel.houseList,
            object : SpaceSelectPopup.OnItemSelectListener {
                override fun onItemSelected(item: HouseListBeanItem) {
                    // Dismissing the popup runs the dismiss listener, which restores the
                    // background alpha before the next screen opens.
                    popup?.dismiss()
                    HomeDataCache.getInstance().setPairDetailCache(item)
                    PairDetailAc.start(this@CustomerServiceAc)

                }

            }
        )

        // The background is dimmed to half before the popup shows, and onPopupDismissed brings it
        // back to 1.
        viewModel.setBackgroundAlpha(0.5f, this)
        popup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        popup?.setOnDismissListener {
            onPopupDismissed()
        }
    }



    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, CustomerServiceAc::class.java))
        }
    }

}
