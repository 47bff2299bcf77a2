package ri

import com.moengage.cards.ui.CategoryFragment

/** The cards page's refresh step under its R8 name: its view model fetches the category's cards again. */
class b_2(private val fragment: CategoryFragment) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        fragment.viewModel.d(fragment.i)
        return Unit
    }
}
