/*
 * Returns the ViewModel stored under a key, or builds one with the factory and stores it. A new
 * instance receives the constructor extras plus its key under ViewModelKeys.ViewModelKey.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKeys
import kotlin.reflect.KClass

/**
 * 描述: viewModel注入简易实现
 */

class ViewModelProviderImpl(
        private val store: ViewModelStore,
        private val factory: ViewModelProvider.Factory,
        private val extras: CreationExtras
) {
    operator fun <T : ViewModel> get(
            modelClass: KClass<T>,
            key: String = ViewModelKeys.getDefaultKey(modelClass)
    ): T {
        val s = store[key]
        // If nothing is stored under the key, or the stored value is of another class, control
        // falls through and store.put below replaces it.
        if (modelClass.isInstance(s)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(s!!)
            }
            @Suppress("UNCHECKED_CAST")
            return s as T
        }
        val extras = MutableCreationExtras(extras)
        extras[ViewModelKeys.ViewModelKey] = key
        val factory = factory
        // create tries the newer Factory.create signatures first and falls back to older ones on
        // AbstractMethodError.
        val viewModel: T = create(factory, modelClass, extras)
        store.put(key, viewModel)
        return viewModel
    }
}
