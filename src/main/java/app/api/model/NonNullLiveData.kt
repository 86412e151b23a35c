/*
 * A MutableLiveData seeded at construction whose getValue throws if the stored value is null.
 */
package app.api.model

import androidx.lifecycle.MutableLiveData

class NonNullLiveData(initValue: Any): MutableLiveData<Any>() {

    override fun getValue(): Any {
        return super.getValue()!!
    }

    init {
        value = initValue
    }


}
