/*
 * Holds one on/off flag, true by default, for a screen.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class FeatureToggleViewModel : BaseViewModel() {
    var enabled = true
}
