package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Simple factory for custom ViewModels used for ViewModels that
 * don't have an empty constructor.
 *
 * @see InitializerViewModelFactory
 *
 * @param T The type parameter for the ViewModel.
 * @param clazz The class of the [ViewModel].
 * @param initializer The lambda that creates an instance of the given
 * [ViewModel] type [T].
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
