@file:JvmName("ViewModelCreator")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

fun <VM : ViewModel> create(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras
): VM {
    // Tries the newest create overload first and steps down when the factory's class lacks that
    // method.
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            // factory is from library that has older Factory.create()
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            // factory only has the oldest ViewModelProvider.Factory.create()
            factory.create(modelClass.java)
        }
    }
}
