package androidx.lifecycle

/**
 * MutableLiveData under the name the repositories use: k posts a value, so it may be called from
 * the IO dispatcher the repository coroutines run on; observers get it on the main thread.
 */
open class z_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun k(value: T) = postValue(value)

    /** Sets the value at once (on the main thread). */
    fun j(value: T) = setValue(value)
}
