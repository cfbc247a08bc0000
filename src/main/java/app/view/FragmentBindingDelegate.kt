/*
 * Lazily binds a ViewBinding class to a fragment's view by calling its static bind(View) through
 * reflection, caches the result, and clears it when the view lifecycle is destroyed so a later
 * access binds the new view. It must be read only while the fragment has a view.
 */
package app.view

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val clazz: Class<VB>,
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    override operator fun getValue(fragment: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            try {
                // requireView throws IllegalStateException when the fragment has no view, which is
                // rethrown with the property name; reflection failures are not caught.
                val vb = clazz.getMethod("bind", View::class.java).invoke(null, fragment.requireView()) as VB
                // Data bindings get the view lifecycle owner so their observers stop with the
                // view, not the fragment.
                if (vb is ViewDataBinding) vb.lifecycleOwner = fragment.viewLifecycleOwner
                binding = vb
            } catch (e: IllegalStateException) {
                throw IllegalStateException("The property of ${property.name} has been destroyed.")
            }
            // Drop the binding once the fragment's view is destroyed
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        return binding!!
    }
}
