package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * @className ： SceneBaseViewModel
 */
class SceneBaseViewModel : BaseViewModel()
