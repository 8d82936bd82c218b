// Stand-in for Play Billing's Kotlin extensions (billing-ktx, not served): consuming a purchase.
package com.android.billingclient.api

class ConsumeResult(val billingResult: BillingResult)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params.purchaseToken))
