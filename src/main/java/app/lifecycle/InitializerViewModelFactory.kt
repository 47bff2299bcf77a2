/*
 * Builds ViewModels from a fixed list of ViewModelInitializer entries. It matches the requested
 * class exactly and calls the matching entry's lambda with the CreationExtras. Only the
 * two-argument create works, and the one-argument form always throws.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * The [ViewModelProvider.Factory] implementation that uses [ViewModelInitializer]
 * to create a new instance of [ViewModel].
 *
 */
class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("DocumentExceptions")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // The loop does not stop at a match, so when several entries share a class, the last one
        // wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // When no entry matches the class, requireNotNull throws IllegalArgumentException naming
        // that class.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel!!
    }
}
