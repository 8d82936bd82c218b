/*
 * Continuation frame for the suspending WallpaperViewModel.updatePurchaseState, holding its saved
 * model, ready flag, result and label; m stores the result and re-enters updatePurchaseState with
 * this frame as its continuation.
 */
package app.billing;

public final class PurchaseStateContinuation extends q3.c_2 {
   public WallpaperViewModel savedModel;
   public boolean ready;
   public Object result;
   public int label;
   public final WallpaperViewModel owner;

   public PurchaseStateContinuation(WallpaperViewModel owner, o3.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object m(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      int i = 5 >> 0;
      return WallpaperViewModel.updatePurchaseState(this.owner, null, this, false, false, false, false);
   }
}
