package app.lifecycle

import androidx.lifecycle.MutableLiveData

object LiveDataFactory {
    /**
     * A LiveData with no value yet; observers are called from the first value set.
     */
    @JvmStatic
    fun <T> create(): MutableLiveData<T> = MutableLiveData()
}
