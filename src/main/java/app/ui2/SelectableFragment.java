package app.ui2;

/**
 * The screen that holds the billing view model (BillingViewModel.purchaseListener): it hears the
 * store's answers and refreshes its options menu. An Activity already has invalidateOptionsMenu().
 */
public interface SelectableFragment {
   void onBillingConnected();

   void onPurchaseSucceeded();

   void onPurchaseFailed();

   void invalidateOptionsMenu();
}
