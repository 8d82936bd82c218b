package app.billing

import kotlinx.coroutines.CoroutineScope

/**
 * Queries the in-app and subscription purchases once the billing connection is ready
 * (launched by BillingCallback kind 0 on the view model's scope).
 */
class QueryPurchasesTask(private val viewModel: BillingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.queryPurchases("inapp")
        viewModel.queryPurchases("subs")
    }
}
