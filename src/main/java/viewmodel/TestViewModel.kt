package viewmodel

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.customer.TestActivity

class TestViewModel : BaseViewModel() {
    /** Takes a picture with the screen's open camera; its pictureCallback saves it. */
    fun submit(activity: TestActivity) {
        activity.camera?.takePicture(null, null, activity.pictureCallback)
    }
}
