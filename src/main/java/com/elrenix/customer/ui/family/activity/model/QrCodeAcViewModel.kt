package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * 二维码识别界面的 ViewModel：识别与分发由 QrCodeDeviceFragment 及其 QrCodeDeviceFgViewModel 完成
 */
class QrCodeAcViewModel : BaseViewModel()
