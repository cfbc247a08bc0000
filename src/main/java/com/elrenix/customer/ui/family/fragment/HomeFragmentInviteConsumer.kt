package com.elrenix.customer.ui.family.fragment

import com.elrenix.customer.R
import hf.f_2

    class HomeFragmentInviteConsumer<T>(private val fragment: HomeFragment) : f_2<Boolean> {
        /**
         * The Boolean is ignored: any value dismisses the popup, shows the dialog and records
         * agreement.
         */
        override fun accept(it: Boolean) {
            fragment.dismissPopup()
            fragment.showConfirmDialog(
                fragment.getString(R.string.event_name_HomeRooms),
                fragment.getString(R.string.invitehm_click_agr),
                ""
            )
            fragment.viewModel.setInviteAgreed(true)
        }
    }
