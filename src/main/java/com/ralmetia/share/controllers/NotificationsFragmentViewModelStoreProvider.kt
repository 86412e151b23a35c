/*
 * Provides the activity's ViewModelStore so the notifications fragment's ViewModel outlives the
 * fragment itself.
 */
package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NotificationsFragmentViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
