package foundviewmodel

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * 发现页
 */
class FoundViewModel : BaseViewModel()
