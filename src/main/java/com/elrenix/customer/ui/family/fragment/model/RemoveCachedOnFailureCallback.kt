/*
 * On a failed request, removes the key's cached integer and emits that key on the model's
 * deviceStatusFlow so collectors see which entry changed.
 */
package com.elrenix.customer.ui.family.fragment.model

import callback.RequestCallback
import com.elrenix.commonmodule.utils.HomeDataCache

class RemoveCachedOnFailureCallback(private val key: String, private val model: HomeFgViewModel) :
    RequestCallback {
    override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        HomeDataCache.instance.integerMap.remove(key)
        model.deviceStatusFlow.tryEmit(key)
    }
}
