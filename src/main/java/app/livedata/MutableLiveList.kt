package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData holding a mutable list; it holds no list until one is set or posted.
 */
class MutableLiveList<T> : MutableLiveData<MutableList<T>>()
