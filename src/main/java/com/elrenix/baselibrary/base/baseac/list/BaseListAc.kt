/*
 * Base activity for paged lists: initView builds a BaseQuickAdapter over items, wires
 * pull-to-refresh and load-more to loadData, and fires the first load. loadData runs the
 * subclass's requestData through the view model, and handleData then replaces items on page 1 or
 * appends on later pages before deciding whether more pages remain. The page counter is shared
 * state: load-more raises it before the request, refresh resets it to 1, and a failed later page
 * lowers it again.
 */
package com.elrenix.baselibrary.base.baseac.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.RequestCallback

abstract class BaseListAc<T> : BaseActivity() {
    abstract fun getRecyclerView(): RecyclerView
    /**
     * Assigned in initRecyclerView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * 设置列表项的布局
     */
    abstract fun getItemLayoutId(): Int
    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout
    /**
     * 实现列表项如何展示布局的逻辑
     */
    abstract fun convert(helper: BaseViewHolder, item: T)
    /**
     * 是否需要加载更多
     */
    abstract fun isLoadMoreEnabled(): Boolean
    /**
     * 获取 ViewModel，用于调用 launchUIWithResult
     */
    abstract fun getViewModel(): BaseViewModel

    open var items = mutableListOf<T>()
    /**
     * One-based page index that handleData checks; requestData sees the value already changed by
     * refresh or load-more.
     */
    var page = 1

    override fun initView() {
        super.initView()
        initRecyclerView()
    }

    /**
     * 下拉刷新时调用
     */
    open fun onRefreshed() {}

    private fun initRecyclerView() {
        // The adapter is built on the items list itself, and handleData edits that list before
        // notifying the adapter.
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(),items) {
            override fun convert(
                holder: BaseViewHolder,
                item: T
            ) {
                this@BaseListAc.convert(holder, item)
            }
        }
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        getRecyclerView().adapter = adapter
        // All three load-more switches follow the single isLoadMoreEnabled answer.
        adapter.loadMoreModule.apply {
            this.isEnableLoadMore = isLoadMoreEnabled()
            this.isAutoLoadMore = isLoadMoreEnabled()
            this.isEnableLoadMoreIfNotFullPage = isLoadMoreEnabled()
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Page is raised before the request so requestData asks for the next page; onError
            // lowers it again.
            page ++
            loadData()
        }

        getSwipeRefreshLayout().setOnRefreshListener {
            page = 1
            loadData()
            // onRefreshed is called right after loadData is started, in the same listener call.
            onRefreshed()
        }
        loadData()
    }

    /**
     * 请求数据
     */
    abstract suspend fun requestData(): BaseRespRows<List<T>>?


    fun loadData() {
        getViewModel().launchUIWithResult(
            responseBlock = {
                requestData()!!
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    getSwipeRefreshLayout().isRefreshing = false
                    // Only a failed later page is rolled back; a failed page 1 just stops the
                    // spinner and shows the error.
                    if (page > 1) {
                        page--
                        adapter.loadMoreModule.loadMoreFail()
                    }
                    showError(Throwable(error))
                }
            },
            successBlock = { result ->
                handleData(result)
            },
        )
    }

    private fun handleData(result: BaseRespRows<List<T>>?) {
        // A missing response or total counts as 0, so on page 1 any total up to 10 ends load-more.
        val total = if (result !=null && result.total != null) {
            result.total!!
        } else {
            0
        }
        // When handleRespRows yields null, items stay unchanged and only the refresh spinner
        // stops.
        handleRespRows(result!!)?.let {
            if (page == 1) {
                items.clear()
                items.addAll(it)
                getSwipeRefreshLayout().isRefreshing = false
                adapter.setNewData(items)
                // With total 25: page 1 gives 25 > 10, so nothing is called. Page 2 gives 25 > 20,
                // so loadMoreComplete() runs. Page 3 gives 25 <= 30, so loadMoreEnd(true) runs.
                if (total <= page * 10 || !isLoadMoreEnabled()) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                // Later pages append; load-more ends once total no longer exceeds page * 10.
                items.addAll(it)
                if (total > page * 10) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            adapter.notifyDataSetChanged()
        } ?: run {
            getSwipeRefreshLayout().isRefreshing = false
        }
    }

    companion object
}
