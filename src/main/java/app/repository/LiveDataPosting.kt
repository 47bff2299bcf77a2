package app.repository

import androidx.lifecycle.MutableLiveData

/**
 * The repositories publish through k, MutableLiveData's post under its R8 name (see
 * androidx.lifecycle.z_2); this gives the same call on holders typed as MutableLiveData.
 */
@PublishedApi
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
