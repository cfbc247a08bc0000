/*
 * Shows one type of grouped messages in a paged, pull-to-refresh list backed by
 * MessageFragmentViewModel. newInstance stores the type and position as arguments, and initData
 * copies them into the view model. The first fetch waits until both initData and
 * setUserVisibleHint(true) have run, through loadIfVisible. setListener maps refresh and load-more
 * onto pageCount and getMessageData, then collects the view model's result flows in the view's
 * lifecycle scope; each result changes the shared messageItems list and redraws it through
 * updateList. Child buttons accept or reject invites or open the authorization screen, and for the
 * "notice" type polling runs only while a pending authorization item is listed.
 */
package com.elrenix.customer.ui.message.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.InviterExtendBean
import com.elrenix.commonmodule.bean.MessageBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.MessageDeviceBinding as FragmentMessageDeviceBinding
import com.elrenix.customer.ui.message.model.MessageFragmentViewModel
import com.elrenix.customer.ui.mine.activity.MineAuthorAc
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import app.adapter.MessageGroupAdapter
import app.home.keys.ResponseCodes
import app.view.FragmentBindingDelegate
import app.view.toPixels
import event.EventMessage
import base.BaseFragment
import permission.RxPermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageFragment : BaseFragment(R.layout.fragment_message_device)
{

    val binding : FragmentMessageDeviceBinding by
        FragmentBindingDelegate(FragmentMessageDeviceBinding::class.java)

    /**
     * Created once per view in updateList around viewModel.messageItems itself, so later changes
     * only need a notify; set to null in onDestroyView so the next view gets a fresh adapter.
     */
    var adapter :MessageGroupAdapter?=null
        private set

    /**
     * Set in initData and cleared after the first fetch; together with visibleToUser it lets
     * loadIfVisible fire the initial request once.
     */
    private var firstLoad : Boolean = false
    private var visibleToUser = false

    /**
     * Kept so dismissPopup can close what showPopup opened; each showPopup call overwrites this
     * reference.
     */
    private var popup : PermissionTipsPopupWindow?=null

    /***
     * 显示弹窗
     */
    fun showPopup(permissionCode:Int){
        popup=PermissionTipsPopupWindow(requireActivity(),permissionCode)
        // Anchored to the top of the fragment's root, with a vertical offset of 40 converted by
        // toPixels.
        popup?.showAtLocation(binding.root, Gravity.TOP,0,40.toPixels())
    }

    companion object{
        /**
         * type is read back as viewModel.messageType and position as viewModel.messageStatus in
         * initData.
         */
        fun newInstance(type:String,position:Int) : MessageFragment{
            val fragment = MessageFragment()
            // 创建 Bundle 对象，用于存储传入数据
            val bundle = Bundle()
            bundle.putString("type", type) // 传入消息类型
            bundle.putInt("position",position)
            // 将参数保存到bundle中
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(true)
        // A missing "type" gives null and a missing "position" gives -1.
        viewModel.messageType=arguments?.getString("type", null)
        viewModel.messageStatus= arguments?.getInt("position", -1)
        // Set before loadIfVisible so the fetch starts here if the visible hint arrived before the
        // view existed; otherwise it waits for setUserVisibleHint.
        firstLoad=true

        loadIfVisible()
        // messageItems lives in the view model and outlives the view, so a rebuilt view shows
        // cached items at once, and loadIfVisible skips the fetch because the list is not empty.
        if (viewModel.messageItems.isNotEmpty()) updateList()
    }

    override fun initView() {

    }

    /**
     * 设置监听事件
     */
    override fun setListener() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when setListener runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Pull-down restarts paging at page 1 before fetching.
            viewModel.pageCount=1
            viewModel.getMessageData()
        }
        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is advanced before the request, so the fetch asks for the next page.
            viewModel.pageCount++
            viewModel.getMessageData()
        }

        //订阅获取HTTP请求返回的数据列表
        lifecycleScope.launch {
            viewModel.getMessageDataFlow().collect{ it ->
                // 停止加载动画
                hideLoading()
                if (it.code==ResponseCodes.successCode){
                    // Compares items held locally with the server total: with 20 loaded and
                    // totalCount 20 the footer switches to no-more-data; with 10 of 20, load-more
                    // stays enabled. Both branches end the refresh after a 500 ms delay.
                    if (viewModel.messageItems.size >=(it.data as MessageBean).totalCount){
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        binding.refreshLayout.finishRefresh(500, true, true)
                    }else{
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh(500)
                    }

                    updateList()

                    // 检查是否存在类型为"10"的消息，并启动或取消轮询
                    if (viewModel.messageType == "notice") {
                        // 检查每个对象的list中是否存在type为"10"的元素，并且extendField的applyState=1
                        if (viewModel.messageItems.isNotEmpty()) {
                            // Scans every group's child list for an entry with detailType "10"
                            // whose extendField parses as an AuthBean with applyState "1"; the
                            // first match stops the scan.
                            val hasType10 = viewModel.messageItems.any { messageItem ->
                                // 检查list是否不为空
                                if (messageItem.list.isNullOrEmpty()) return@any false

                                messageItem.list.any { subItem ->
                                    // 检查detailType是否为"10"以及extendField是否满足条件
                                    subItem.detailType.isNullOrEmpty().let {
                                        if (it) {
                                            false
                                        } else {
                                            if (subItem.detailType == "10" && !subItem.extendField.isNullOrEmpty()) {
                                                // 过滤有效信息，并进行extendField的处理
                                                val bean = subItem.extendField.let {
                                                    // A null parse result falls through to the elvis and
                                                    // counts as no match.
                                                    Gson().fromJson(it, AuthBean::class.java)
                                                } ?: return@any false
                                                // True only when applyState is non-empty and equals
                                                // "1"; "0", "" or null all give false.
                                                if (!(bean.applyState.isNullOrEmpty() || bean.applyState != "1" )) {
                                                    true
                                                } else {
                                                    false
                                                }
                                            } else {
                                                false
                                            }
                                        }
                                    }
                                }

                            }

                            // 如果存在type为"10"的消息且有applyState=1，则启动轮询
                            if (hasType10) {
                                // Polling stays on only while a matching item is listed; every
                                // other branch below cancels it, including all non-notice types.
                                viewModel.startPolling()
                            } else {
                                viewModel.cancelPolling()
                            }
                        } else {
                            viewModel.cancelPolling()
                        }
                    } else {
                        viewModel.cancelPolling()
                    }
                }else{
                    // On failure both the refresh and load-more indicators are stopped, with
                    // load-more marked as failed.
                    showMessage(it.message)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore(false)
                }
                // Runs after success and failure alike, so the empty layout always matches the
                // current list.
                updateEmptyView(viewModel.messageItems.isNotEmpty())
            }
        }

        //订阅获取邀请处理的返回数据
        lifecycleScope.launch {
            viewModel.getInviteResultFlow().collect{
                hideLoading()
                // The cached value under storage key 7 is overwritten with an empty string for
                // every invite result, whether it succeeded or failed.
                HomeDataCache.getStorage().encode(HomeDataCache.getInstance().getStorageKey(7),"")
                if (it.code==ResponseCodes.successCode){
                    showTip(it.message, TipType.SUCCESS)
                    // After an accept the host activity is finished and event 122 is posted with
                    // the invite's spaceId; after a reject, event 122 goes out with an empty
                    // string and the list is reloaded.
                    if (viewModel.agreeFlag==true){
                        requireActivity().finish()
                        val spaceId = viewModel.inviter?.spaceId
                        viewModel.postEvent(EventMessage(122,spaceId!!))
                    }else{
                        viewModel.postEvent(EventMessage(122,""))
                        viewModel.getMessageData()
                    }
                }else{
                    showMessage(it.message)
                }
            }
        }

        //订阅获取删除消息的返回数据
        lifecycleScope.launch {
            viewModel.getDeleteResultFlow().collect{
                hideLoading()
                if (it.code==ResponseCodes.successCode){
                    showTip(getString(com.elrenix.customer.R.string.common_delete_success), TipType.SUCCESS)
                    // A successful delete empties the local list, and updateList then shows the
                    // empty layout.
                    viewModel.messageItems.clear()
                    updateList()
                }else{
                    showMessage(it.message)
                }
            }

        }

        //订阅获取列表数据
        lifecycleScope.launch {
            // The emitted value is ignored; each emission only redraws from messageItems.
            viewModel.getToastFLow().collect{
                updateList()
            }
        }

        lifecycleScope.launch{
            // Event code 130 reloads from page 1, but only for the "notice" type; other codes are
            // ignored.
            viewModel.observeFlowEvent(false, Dispatchers.Main){
                when(it.code){
                    130->{
                        if (viewModel.messageType=="notice"){
                            viewModel.pageCount=1
                            viewModel.getMessageData()
                        }
                    }

                }
            }
        }

    }

    override fun onDestroyView() {
        // Polling is stopped with the view, and the adapter is dropped so the next view attaches a
        // new one to its own RecyclerView.
        viewModel.cancelPolling()
        adapter=null
        super.onDestroyView()
    }

    /**
     * 切换列表空布局显示或不显示
     */
    private fun updateEmptyView(isNotEmpty : Boolean){
        binding.recyclerView.visibility=if (isNotEmpty) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility=if (isNotEmpty) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun updateList() {
        updateEmptyView(viewModel.messageItems.isNotEmpty())
        if (adapter!=null){
            adapter?.notifyDataSetChanged()
        }else{
            //创建适配器
            adapter= MessageGroupAdapter(viewModel.messageType,viewModel.messageItems)
            binding.recyclerView.adapter=adapter

            val layoutManager = LinearLayoutManager(requireActivity())
            binding.recyclerView.layoutManager=layoutManager

            adapter?.setChildListener(object : MessageGroupAdapter.ChildItemListener{
                override fun onButtonClick(btnText: String, groupPosition: Int, childPosition: Int) {

                    // groupPosition selects the group in the adapter data and childPosition the
                    // entry in that group's list.
                    val bean = adapter?.data?.get(groupPosition)?.list?.get(childPosition)
                    // Backslashes are removed from extendField before parsing it as
                    // InviterExtendBean; if the field is missing or parses to null, the click is
                    // ignored for every button, including the authorization toggle.
                    viewModel.inviter = bean?.extendField?.replace("\\","")?.let { Gson().fromJson<InviterExtendBean?>(it,object : TypeToken<InviterExtendBean?>(){}.type)
                    } ?: return

                    if (btnText == getString(R.string.approve)){
                        if (CommonUtils.isAnyPermissionDenied(
                                requireActivity(), arrayOf(
                                    "android.permission.ACCESS_FINE_LOCATION"
                                )
                            )
                        ){
                            // The tips popup appears only while location permission is denied, but
                            // the permission request below runs in both cases.
                            showPopup(5)
                        }

                        val rxPermissionRequester = RxPermissionRequester(requireActivity())
                        rxPermissionRequester.request("android.permission.ACCESS_FINE_LOCATION")
                            .subscribe {
                                // When the request emits, the popup is closed, agreeFlag is set
                                // for the invite-result collector, and the accept request is sent
                                // with this child's id.
                                dismissPopup()
                                //空间管理 邀请标识  同意
                                trackEvent(
                                    getString(R.string.event_name_MessagesClick),
                                    getString(R.string.mginvt_click_agr), ""
                                )
                                viewModel.agreeFlag=true
                                showLoading()
                                viewModel.requestAgreeOrRefuseInvite(bean?.id)
                            }
                    }else if (btnText == getString(R.string.reject)){
                        //空间管理 邀请标识  拒绝
                        trackEvent(
                            getString(R.string.event_name_MessagesClick),
                            getString(R.string.mginvt_click_disagr), ""
                        )
                        // agreeFlag false makes the invite-result collector post an empty event
                        // and reload, instead of finishing the activity.
                        viewModel.agreeFlag=false
                        showLoading()
                        viewModel.requestAgreeOrRefuseInvite(bean?.id)

                    }else if (btnText == getString(R.string.common_text_stop_author)||btnText == getString(R.string.common_text_start_author)){
                        //点击按钮 禁止 或者开启授权申请
                        val bean = AuthBean()
                        viewModel.run {
                            // Reads the same child from viewModel.messageItems, and does nothing
                            // when its extendField is null or empty.
                            val extendField = messageItems[groupPosition].list[childPosition].extendField
                            //处理bean中的bean
                            if (!extendField.isNullOrEmpty()){
                                val beanInfo = Gson().fromJson(extendField,AuthBean::class.java)
                                if (beanInfo!=null){
                                    beanInfo.run {
                                        // The parsed bean is cached before MineAuthorAc starts;
                                        // applyState "0" opens it with "1", "1" opens it with "2",
                                        // and any other value opens nothing.
                                        HomeDataCache.getInstance().setAuthBean(beanInfo)
                                        when(applyState){
                                            "0"->{
                                                MineAuthorAc.start(requireActivity(),"1")

                                            }

                                            "1"->{
                                                MineAuthorAc.start(requireActivity(),"2")
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }
                }

                override fun onAuthClick(authBean: AuthBean) {
                    //处理bean中的bean
                    authBean.run {
                        // Same mapping as the button path, applied to the AuthBean the adapter
                        // passes in directly.
                        HomeDataCache.getInstance().setAuthBean(authBean)
                        when(applyState){
                            "0"->{
                                MineAuthorAc.start(requireActivity(),"1")
                            }

                            "1"->{
                                MineAuthorAc.start(requireActivity(),"2")

                            }
                        }
                    }
                }

            })
        }

    }

    /**
     * 点击接收清除
     */
    fun refreshWhenEmpty() {
        // An empty list sends no request; otherwise the delete result reaches the delete collector
        // in setListener.
        if (viewModel.messageItems.isEmpty()) return
        showLoading()
        viewModel.deleteMessage()

    }

    /**
     * 关闭弹窗
     */
    fun dismissPopup(){
        popup?.dismiss()
    }

    /**
     * 切换可视状态
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // If initData has not run yet, firstLoad is still false and loadIfVisible does nothing;
        // initData tries again later.
        this.visibleToUser = isVisibleToUser
        loadIfVisible()
    }

    fun loadIfVisible(){
        if (visibleToUser && firstLoad && viewModel.messageItems.isEmpty()) {
            showLoading()
            viewModel.getMessageData()
            // Both flags are cleared after the one fetch, so later visibility changes do not
            // refetch; only a new initData call sets firstLoad again.
            visibleToUser = false
            firstLoad = false
        }
    }
    val viewModel :MessageFragmentViewModel by lazy {
        // Scoped to this fragment rather than its view, so messageItems, pageCount and messageType
        // survive view recreation.
        ViewModelProvider(this).get(MessageFragmentViewModel::class.java)
    }

}
