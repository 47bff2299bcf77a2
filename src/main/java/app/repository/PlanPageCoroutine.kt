/*
 * Sends the plan page GET request with fixed query values and lets PlanPageCallback publish the
 * outcome.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class PlanPageCoroutine(
        private val context: Context,
        private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url =
                "${AppConstants.PLAN_PAGE_PATH}?product_id=1&platform_id=1"

        // No LOADING is posted first, so planPageDetails moves straight to SUCCESS or ERROR; a
        // null client sends nothing.
        ApiClient.getInstance(context)?.fetchGet(
                url,
                PlanPageCallback(viewModel, context)
        )

    }

}
