/*
 * Calls the provider each time the store is requested and casts its result to ViewModelStoreOwner;
 * a result of any other type throws ClassCastException.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerProducer: FragmentProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
