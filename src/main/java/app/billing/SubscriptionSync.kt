/*
 * Checks that the billing view model is ready and that subscription ids exist, then builds a
 * ProductDetailsFetcher for them as subscription products on the IO dispatcher.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronizes subscription state from the store.
 */
class SubscriptionSync(
    private val settings: BillingViewModel
) {
    private val subscriptions: List<String> = emptyList()

    suspend fun sync() {
        if (settings.isReady() && subscriptions.isNotEmpty()) {
            // Moves the work off the caller's thread; sync suspends until this block returns.
            withContext(Dispatchers.IO) {
                ProductDetailsFetcher(
                    viewModel = settings,
                    productIds = subscriptions,
                    productType = BillingClient.ProductType.SUBS
                )
            }
        }
    }
}
