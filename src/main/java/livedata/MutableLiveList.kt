package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that starts without a value; view models keep one per observable state and
 * publish it as LiveData.
 */
open class MutableLiveList<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
