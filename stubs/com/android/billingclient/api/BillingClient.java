package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing's BillingClient, which no registry serves. There is no store behind
 * it: it is not ready, holds no purchases and lets no purchase flow through, unless a test's own
 * call (setReady, addPurchase) sets otherwise. It never grants anything by itself. Answers of the
 * asynchronous queries come on the main thread, as the store's do.
 */
public class BillingClient {

   public interface BillingResponseCode {
      int SERVICE_DISCONNECTED = -1;
      int OK = 0;
      int BILLING_UNAVAILABLE = 3;
      int ITEM_NOT_OWNED = 8;
   }

   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   private final Map<String, List<Purchase>> purchases = new HashMap<>();
   private volatile boolean ready;

   public boolean isReady() {
      return ready;
   }

   /** Set by a test: the store connection is up. */
   public void setReady(boolean ready) {
      this.ready = ready;
   }

   /** Set by a test: the store holds this purchase of the given product type. */
   public synchronized void addPurchase(String productType, Purchase purchase) {
      List<Purchase> list = purchases.get(productType);
      if (list == null) {
         list = new ArrayList<>();
         purchases.put(productType, list);
      }
      list.add(purchase);
   }

   public synchronized void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
      List<Purchase> held = purchases.get(params.productType);
      List<Purchase> answer = ready && held != null ? new ArrayList<>(held) : new ArrayList<>();
      BillingResult result = connectionResult();
      mainHandler.post(() -> listener.onQueryPurchasesResponse(result, answer));
   }

   /** The stand-in keeps no purchase history. */
   public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
      BillingResult result = connectionResult();
      mainHandler.post(() -> listener.onPurchaseHistoryResponse(result, new ArrayList<>()));
   }

   /** No store shows a purchase screen: the flow never pays. */
   public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
      return new BillingResult(ready ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED);
   }

   public void endConnection() {
      ready = false;
   }

   /** Consumes a held purchase by its token (see consumePurchase). */
   synchronized BillingResult consume(String purchaseToken) {
      if (!ready) {
         return connectionResult();
      }
      for (List<Purchase> list : purchases.values()) {
         for (Iterator<Purchase> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(purchaseToken)) {
               it.remove();
               return new BillingResult(BillingResponseCode.OK);
            }
         }
      }
      return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
   }

   private BillingResult connectionResult() {
      return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
   }
}
