/*
 * Supplies ViewModel creation extras from the given producer, falling back to the activity's
 * defaults when the producer or its result is null.
 */
package com.ralmetia.share.controllers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MainFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
