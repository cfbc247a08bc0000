/*
 * Reacts to the invite agreement. It hides the permission tips, sends a tracking event with an
 * empty third argument, and marks the invite as agreed in the view model.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.customer.R
import io.reactivex.functions.Consumer

    class HomeFragmentInviteConsumer<T>(private val fragment: HomeFragment) : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            fragment.dismissPermissionTips()
            fragment.trackEvent(
                fragment.getString(R.string.event_name_HomeRooms),
                fragment.getString(R.string.invitehm_click_agr),
                ""
            )
            // The emitted Boolean is never read, so every call sets the agreement to true.
            fragment.viewModel.setInviteAgreed(true)
        }
    }
