package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * 描述 : 场景选项实现
 */
class SceneOptionViewModel : BaseViewModel() {

}
