/*
 * Runs a screen that creates a new family from a name, an optional city and the room config rows.
 * The binding and view model are created lazily. Three coroutines in lifecycleScope gather
 * results: room config loads, add-family replies and events from the view model. areaCode is
 * shared between the 303 event handler and submitFamily. roomAdapter exists only after a
 * successful room config load, and submission waits for it.
 */
package com.elrenix.customer.ui.mine.activity

import app.adapter.RoomConfigAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.customer.R
import app.binding2.CreateFamilyBinding as ActivityCreateFamilyLayoutBinding
import com.elrenix.customer.ui.function.activity.SceneChooseCityAc
import com.elrenix.customer.ui.mine.activity.model.CreateFamilyViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import event.EventMessage
import app.view.clickWithTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes

/*
    - 页面UI：代码
-------------------------------------------*/
class CreateFamilyActivity : BaseActivity() {

    /**
     * The first read of binding inflates the layout and calls setContentView, so the content view
     * is set at that point.
     */
    private val bindingLazy: Lazy<ActivityCreateFamilyLayoutBinding> = lazy {
        ActivityCreateFamilyLayoutBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    private val viewModelLazy: Lazy<CreateFamilyViewModel> = lazy {
        ViewModelProvider(this).get(CreateFamilyViewModel::class.java)
    }
    private val binding by bindingLazy
    private val viewModel by viewModelLazy
    private var pageNameDialog: InputNamePopupWindow? = null
    private var roomAdapter: RoomConfigAdapter? = null
    /**
     * Stays null until a 303 event arrives and is passed to addFamily as it is, so a family with
     * no picked city is submitted with a null area code.
     */
    private var areaCode: String? = null

    override fun initData() {
        // Both collectors call dismissLoading on every result, success or failure, so this spinner
        // does not stay up after the first room config reply.
        showLoading()
        trackEvent(getString(R.string.event_name_Homecreatehm), getString(R.string.createhm), "")
        viewModel.loadRoomConfigList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.setText(getString(R.string.family_manage_page_add_family))
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener { finish() }
        binding.familyNameLayout.clickWithTrigger { showPageNameDialog() }
        binding.locationLayout.clickWithTrigger { SceneChooseCityAc.start(this, 1, -1, "1", "") }
        binding.btnConfirm.clickWithTrigger { submitFamily() }
        // Each collect gets its own coroutine because collect suspends the caller; in one shared
        // coroutine the second collector would never start.
        lifecycleScope.launch { collectRoomConfigFlow() }
        lifecycleScope.launch { collectAddFamilyFlow() }
        lifecycleScope.launch {
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                // 303: a city was picked for the new family
                if (it.code == 303) {
                    // This is a hard cast, so a 303 event whose data is not a FamilyLocationBean
                    // throws here.
                    areaCode = (it.data as FamilyLocationBean).item.areaCode
                    binding.locationText.text = (it.data as FamilyLocationBean).location
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun collectRoomConfigFlow() {
        viewModel.roomConfigFlow.collect {
            dismissLoading()
            if (it.code == ResponseCodes.successCode) {
                roomAdapter?.notifyDataSetChanged()
                // Each successful load builds a new adapter over viewModel.roomConfigList,
                // replacing the previous adapter and its rows.
                roomAdapter = RoomConfigAdapter(viewModel.roomConfigList)
                binding.recyclerView.adapter = roomAdapter
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
            } else {
                showFailTip(it.message)
            }
        }
    }

    private suspend fun collectAddFamilyFlow() {
        viewModel.addFamilyFlow.collect {
            dismissLoading()
            // On failure the screen stays open and only shows the message. On success it posts 301
            // before finishing.
            if (it.code == ResponseCodes.successCode) {
                showTip(getString(R.string.common_create_success), TipType.SUCCESS)
                // 301: the family list has to be refreshed
                viewModel.postEvent(EventMessage(301, ""))
                finish()
            } else {
                showFailTip(it.message)
            }
        }
    }

    private fun submitFamily() {
        val name = binding.familyName.text.toString()
        // The field can still hold the hint string as its text, so that text counts as no name. An
        // empty field and a field showing the hint both stop here with the same tip.
        if (name.isEmpty() || name == getString(R.string.house_select_page_dialog_hint)) {
            showFailTip(getString(R.string.house_select_page_dialog_hint))
            return
        }
        // An empty location or the placeholder hint maps to null, and only a real picked location
        // string is sent.
        val location = binding.locationText.text.toString().let {
            if (it.isEmpty() || it == getString(R.string.family_manage_page_location_hint)) null else it
        }
        trackEvent(getString(R.string.event_name_Homecreatehm), getString(R.string.createhm_sure), "")
        // Submitting needs a successful room config load first, because roomAdapter stays null
        // until then; without it the room config is loaded again instead.
        val adapter = roomAdapter ?: run {
            showLoading()
            viewModel.loadRoomConfigList()
            return
        }
        // The rows to send come from the adapter's current data, so they include any choices the
        // user made in the list.
        viewModel.addFamily(name, areaCode, location, viewModel.selectDeviceRooms(adapter.data))
    }

    private fun showPageNameDialog() {
        // The dialog is built once and reused on later taps; onConfirm rejects an empty name and
        // keeps the dialog open.
        if (pageNameDialog == null)
        //若没有创建，则开始创建
            pageNameDialog = InputNamePopupWindow(
                this,
                getString(R.string.dialog_add_family),
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(pName: String, pos: Int) {
                        if (pName.isEmpty()) {
                            showFailTip(getString(R.string.house_select_page_dialog_hint))
                            return
                        }

                        binding.familyName.setText(pName)
                        pageNameDialog?.dismiss()
                    }
                })
        // The current name is trimmed and prefilled, and the hint text is turned into an empty
        // string, so the popup never opens showing the placeholder as a name.
        val pageName = binding.familyName.text.trim().toString().let {
            if (it == getString(R.string.house_select_page_dialog_hint)) "" else it
        }
        pageNameDialog?.showWithName(binding.root, pageName)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateFamilyActivity::class.java))
        }
    }
}
