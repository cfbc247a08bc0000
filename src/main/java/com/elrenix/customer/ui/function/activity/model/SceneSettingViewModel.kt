package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * 描述 : 场景设置ViewModel
 */
class SceneSettingViewModel : BaseViewModel() {


}
