/*
 * Asks for runtime permissions and reports one Boolean through an RxJava Observable. If every
 * permission is already granted, it emits true at once. Otherwise it adds a headless
 * RequestFragment, which launches the system request, passes back whether all were granted, and
 * then removes itself.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * 运行时权限申请：发出一次结果，全部授予为 true。已授予时不再弹框。
 */
class RxPermissionRequester(private val activity: FragmentActivity) {

    /**
     * The Observable is cold, so each subscription checks again and may add another fragment.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        val fragment = RequestFragment()
        // commitNow attaches the fragment synchronously, so it is in place before launch is
        // called.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.request(arrayOf(*permissions)) { granted ->
            emitter.onNext(granted)
            emitter.onComplete()
        }
    }

    fun requestPermission(permission: String): Observable<Boolean> = request(permission)

    fun observerResult(vararg permissions: String): Observable<Boolean> = request(*permissions)

    class RequestFragment : Fragment() {
        private var onResult: ((Boolean) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onResult?.invoke(result.isNotEmpty() && result.values.all { it })
            // Allowing state loss lets the removal go through even after the activity has saved
            // its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        fun request(permissions: Array<String>, onResult: (Boolean) -> Unit) {
            this.onResult = onResult
            launcher.launch(permissions)
        }
    }

    private companion object {
        const val TAG = "RxPermissionRequester"
    }
}
