package com.ralmetia.core.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the fragments of one activity (SNFragment.sharedViewModel): a screen asks for a
 * refresh and the screens observing it reload.
 */
class SNSharedViewModel : ViewModel() {

    private val refreshRequested = MutableLiveData<Boolean>()

    fun getRefreshRequested(): LiveData<Boolean> = refreshRequested

    fun requestRefresh() {
        refreshRequested.value = true
    }
}
