// Stand-in for the FlowEventBus library (com.biubiu.eventbus): one ViewModelStore for the whole process, so every caller gets the same ViewModel.
package com.biubiu.eventbus.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ApplicationScopeViewModelProvider : ViewModelStoreOwner {

    private val eventViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = eventViewModelStore

    private val provider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = provider.get(modelClass)
}
