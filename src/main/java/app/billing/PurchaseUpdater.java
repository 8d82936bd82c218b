/*
 * Receives billing results for one product type and pushes them into the BillingViewModel.
 * postPurchases orders a product list and posts it to one of two LiveData holders picked by
 * productType. onPurchaseHistory and onPurchasesUpdated turn history records or Purchase objects
 * into D2.PurchaseRecord entries and hand them to BillingViewModel.updatePurchases. Both
 * constructors set the same two fields; only the parameter order differs.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdater {
   public final BillingViewModel viewModel;
   public final String productType;

   public PurchaseUpdater(BillingViewModel viewModel, String productType) {
      this.viewModel = viewModel;
      this.productType = productType;
   }

   public void postPurchases(ArrayList purchases) {
      // PurchaseComparator(0) casts every element to ProductDetails, so this list must hold
      // product details, not purchases.
      List sorted = l3.i.g0(purchases, new PurchaseComparator(0));
      String productType = this.productType;
      boolean isInApp = y3.i.a(productType, "inapp");
      BillingViewModel viewModel = this.viewModel;
      androidx.lifecycle.F_2 liveData;
      // "inapp" posts to the holder in purchaseHistoryLiveData and "subs" to the one in
      // productDetailsLiveData; when neither check matches, nothing is posted.
      if (isInApp) {
         liveData = (androidx.lifecycle.I_2) viewModel.purchaseHistoryLiveData.getValue();
      } else {
         if (!y3.i.a(productType, "subs")) {
            return;
         }
         liveData = (androidx.lifecycle.I_2) viewModel.productDetailsLiveData.getValue();
      }
      liveData.i(sorted);
   }

   public void onPurchaseHistory(z1.d_2 billingResult, ArrayList purchaseHistoryRecordList) {
      Object records = purchaseHistoryRecordList;
      // Records are converted only when billingResult.b is 0; any other value leaves the view
      // model unchanged.
      if (billingResult.b == 0) {
         // A null record list is swapped for l3.q_2.h so the loop never iterates over null.
         Iterable iterable = (Iterable) (purchaseHistoryRecordList == null ? l3.q_2.h : records);
         ArrayList parsed = new ArrayList<>();
         for (PurchaseHistoryRecord record : (Iterable<PurchaseHistoryRecord>) iterable) {
            y3.i.c(record);
            String originalJson = record.a;
            D2.PurchaseRecord purchaseRecord = null;
            try {
               // Each record goes Purchase, then D2.PurchaseJson, then D2.PurchaseWrapper, then
               // JSON, then D2.PurchaseRecord; a failure at any step leaves purchaseRecord null.
               Purchase purchase = new Purchase(originalJson, record.b);
               D2.PurchaseJson json = (D2.PurchaseJson) new Gson().b(D2.PurchaseJson.class, originalJson);
               D2.PurchaseWrapper wrapper = new D2.PurchaseWrapper(json, purchase, true);
               purchaseRecord = (D2.PurchaseRecord) new Gson().b(D2.PurchaseRecord.class, wrapper.toJson());
            } catch (Exception e) {
               // records that cannot be parsed are skipped
            }
            if (purchaseRecord != null) {
               parsed.add(purchaseRecord);
            }
         }
         // updatePurchases runs even when no record parsed, so the view model can receive an empty
         // list.
         BillingViewModel.updatePurchases(this.viewModel, this.productType, parsed);
      }
   }

   public void onPurchasesUpdated(z1.d_2 billingResult, List purchases) {
      if (billingResult.b == 0) {
         y3.i.c(purchases);
         ArrayList records = new ArrayList<>();
         for (Purchase purchase : (List<Purchase>) purchases) {
            y3.i.c(purchase);
            // Purchases for which z1.v_2.d returns null are dropped without failing the batch.
            D2.PurchaseRecord purchaseRecord = z1.v_2.d(purchase);
            if (purchaseRecord != null) {
               records.add(purchaseRecord);
            }
         }
         BillingViewModel.updatePurchases(this.viewModel, this.productType, records);
      }
   }

   public PurchaseUpdater(String productType, BillingViewModel viewModel) {
      this.productType = productType;
      this.viewModel = viewModel;
   }
}
