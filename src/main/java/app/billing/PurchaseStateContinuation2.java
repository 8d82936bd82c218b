/*
 * Continuation frame for the suspending BillingViewModel.acknowledgePurchase, holding its saved
 * model, saved purchase, result and label; m stores the result and re-enters acknowledgePurchase
 * with this frame and a null purchase.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

public final class PurchaseStateContinuation2 extends q3.c_2 {
   public BillingViewModel savedModel;
   public Purchase savedPurchase;
   public Object result;
   public int label;
   public final BillingViewModel owner;

   public PurchaseStateContinuation2(BillingViewModel owner, o3.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object m(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BillingViewModel.acknowledgePurchase(this.owner, (Purchase)null, this);
   }
}
