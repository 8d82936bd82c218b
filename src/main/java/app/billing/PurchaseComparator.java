/*
 * Comparator for sorting billing lists whose kind, fixed at construction, decides both the element
 * type compare casts to and the key it compares. A list must therefore hold ProductDetails for
 * kind 0 and Purchase for any other kind, or compare throws ClassCastException.
 */
package app.billing;

import app.view.util.AppUtilKt;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseComparator implements Comparator {
   public final int kind;

   public PurchaseComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object a, Object b) {
      // Kind 0 orders by the derived key ascending; kinds 1 and other order Purchases by
      // purchaseTime descending, by swapping a and b.
      switch (this.kind) {
         case 0: {
            ProductDetails first = (ProductDetails)a;
            // A null ProductDetails makes checkNotNull throw instead of sorting; a null price is
            // handed to compareNullable.
            Intrinsics.checkNotNull(first);
            Long firstKey = AppUtilKt.getPriceMicros(first);
            ProductDetails second = (ProductDetails)b;
            Intrinsics.checkNotNull(second);
            return AppUtilKt.compareNullable(firstKey, AppUtilKt.getPriceMicros(second));
         }
         case 1:
            // newest first
            return AppUtilKt.compareNullable(((Purchase)b).getPurchaseTime(), ((Purchase)a).getPurchaseTime());
         default:
            return AppUtilKt.compareNullable(((Purchase)b).getPurchaseTime(), ((Purchase)a).getPurchaseTime());
      }
   }
}
