/*
 * Hands out the hosting activity's default ViewModel factory; calling it before the fragment is
 * attached throws.
 */
package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MainFragmentViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
