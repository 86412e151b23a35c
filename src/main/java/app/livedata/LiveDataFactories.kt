package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that holds no value until one is set or posted.
 */
fun <T> mutableLiveData(): MutableLiveData<T> = MutableLiveData()
