/*
 * Holds a Play Billing client for the UI and republishes its query results through lazily created
 * LiveData holders. The client is assigned from outside, and the setup and purchase-update results
 * are passed in through onBillingSetupFinished and onPurchasesUpdated. The setup result, together
 * with the client's own ready flag, gates the purchase queries and consumption through isReady.
 * Successful purchases are consumed in viewModelScope and the outcome goes to purchaseListener;
 * subscriptions are then queried again and merged into the subs list.
 */
package app.billing

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui2.SelectableFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Never assigned a client here; it stays null until set externally and is cleared again when
     * the connection ends. Every use goes through a safe call, so a null client turns each
     * operation into a no-op.
     */
    var billingClient: BillingClient? = null

    /**
     * Each holder is created on first getter access and starts with a null value, so readers treat
     * null as an empty list.
     */
    private val subsPurchasesLiveData = lazy { MutableLiveData<List<Purchase>>() }
    private val inAppPurchasesLiveData = lazy { MutableLiveData<List<Purchase>>() }
    private val purchaseHistoryLiveData = lazy { MutableLiveData<List<PurchaseHistoryRecord>>() }
    private val productDetailsLiveData = lazy { MutableLiveData<List<ProductDetails>>() }
    private val connectionStateLiveData = lazy { MutableLiveData<Boolean>() }

    /**
     * Receives the success or failure of each consumption; it is cleared together with the client.
     */
    @JvmField var purchaseListener: SelectableFragment? = null

    fun getSubsPurchasesLiveData(): MutableLiveData<List<Purchase>> {
        return subsPurchasesLiveData.value
    }

    fun getInAppPurchasesLiveData(): MutableLiveData<List<Purchase>> {
        return inAppPurchasesLiveData.value
    }

    private fun getPurchaseHistoryLiveData(): MutableLiveData<List<PurchaseHistoryRecord>> {
        return purchaseHistoryLiveData.value
    }

    fun getProductDetailsLiveData(): MutableLiveData<List<ProductDetails>> {
        return productDetailsLiveData.value
    }

    fun getConnectionStateLiveData(): MutableLiveData<Boolean> {
        return connectionStateLiveData.value
    }

    suspend fun queryPurchases(productType: String) {
        // Without a ready connection the LiveData is left untouched.
        if (!isReady()) return

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()

        withContext(Dispatchers.IO) {
            // The response code is ignored. Whatever list arrives is copied and merged, so a
            // failed query adds nothing and keeps the earlier entries.
            billingClient?.queryPurchasesAsync(queryPurchasesParams) { _, purchases ->
                updatePurchases(productType, ArrayList(purchases))
            }
        }
    }

    suspend fun queryPurchaseHistory(productType: String) {
        if (!isReady()) return

        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType)
            .build()

        withContext(Dispatchers.IO) {
            // A null record list is published as empty, replacing any earlier history.
            billingClient?.queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { _, records ->
                getPurchaseHistoryLiveData().value = records ?: emptyList()
            }
        }
    }

    fun launchBillingFlow(cacheContext: FragmentActivity?, productDetails: ProductDetails?) {
        // A missing activity, product or client makes the call do nothing. The BillingResult
        // returned by launchBillingFlow is discarded.
        val nonNullActivity = cacheContext ?: return
        val nonNullProductDetails = productDetails ?: return

        billingClient?.let { client ->
            // The offer token is taken from the one-time purchase offer, if the product has one.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(nonNullProductDetails)
                .build()

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

            client.launchBillingFlow(nonNullActivity, billingFlowParams)
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases are skipped because they have no final state yet, so no listener
        // callback fires for them.
        if (!isReady() || purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return
        }

        try {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // Uses the suspending consumePurchase extension. A null client yields a null result,
            // which is reported as a failure below.
            val consumeResult = withContext(Dispatchers.IO) {
                billingClient?.consumePurchase(consumeParams)
            }

            // OK reports success and any other code reports failure. A missing result also reaches
            // onPurchaseFailed through the elvis branch.
            consumeResult?.billingResult?.let { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchaseListener?.onPurchaseSucceeded()
                } else {
                    purchaseListener?.onPurchaseFailed()
                }
            } ?: purchaseListener?.onPurchaseFailed()
        } catch (e: Exception) {
            // A thrown error is reported the same way as a failed consumption.
            purchaseListener?.onPurchaseFailed()
        }
    }

    fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only an OK code marks the connection as usable; any other code makes isReady false.
        getConnectionStateLiveData().value = billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A null list is ignored whatever the response code is.
        if (purchases == null) return

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
            // Purchases are consumed one after another inside a single coroutine.
            viewModelScope.launch {
                for (purchase in purchases) {
                    acknowledgePurchase(purchase)
                }
            }

            if (isReady()) {
                // Runs as a separate coroutine, so it can overlap the consumption above. Only
                // subscriptions are queried, whatever type was bought.
                viewModelScope.launch {
                    queryPurchases("subs")
                }
            }
        }
    }

    // Merges new purchases into the list of the given product type and publishes it sorted
    private fun updatePurchases(productType: String, purchases: ArrayList<Purchase>) {
        // Example: 2 stored subs plus 3 queried gives 5, sorted with PurchaseComparator(2). An
        // unrecognised type starts from empty and publishes nothing.
        val purchasesLiveData = when (productType) {
            "inapp" -> getInAppPurchasesLiveData().value ?: emptyList()
            "subs" -> getSubsPurchasesLiveData().value ?: emptyList()
            else -> emptyList()
        }.let { ArrayList(it) }

        purchasesLiveData.addAll(purchases)

        when (productType) {
            "inapp" -> getInAppPurchasesLiveData().value = purchasesLiveData.sortedWith(PurchaseComparator(1))
            "subs" -> getSubsPurchasesLiveData().value = purchasesLiveData.sortedWith(PurchaseComparator(2))
        }
    }

    fun finalizeBillingClientAndObservers(lifecycleOwner: LifecycleOwner?, endConnection: Boolean) {
        // Observers are removed only for the given owner. A null owner skips this step.
        if (lifecycleOwner != null) {
            getPurchaseHistoryLiveData().removeObservers(lifecycleOwner)
            getInAppPurchasesLiveData().removeObservers(lifecycleOwner)
            getProductDetailsLiveData().removeObservers(lifecycleOwner)
            getSubsPurchasesLiveData().removeObservers(lifecycleOwner)
            getConnectionStateLiveData().removeObservers(lifecycleOwner)
        }

        // With false the client stays connected, so the view model can be used again.
        if (endConnection) {
            billingClient?.endConnection()
            billingClient = null
            purchaseListener = null
        }
    }

    fun isReady(): Boolean {
        // A null state means setup has not been reported yet, so the connection counts as not
        // ready.
        val isConnected = getConnectionStateLiveData().getValue()
        if (isConnected != true) {
            return false
        }

        return billingClient?.isReady() == true
    }
}
