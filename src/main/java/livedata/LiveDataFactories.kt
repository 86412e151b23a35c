package livedata

import androidx.lifecycle.MutableLiveData

/** An empty MutableLiveData, typed by the property it is assigned to. */
fun <T> createMutableLiveData(): MutableLiveData<T> = MutableLiveData<T>()
