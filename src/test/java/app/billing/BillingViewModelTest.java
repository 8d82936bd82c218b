/*
 * Tests BillingViewModel with a BillingClient whose readiness and stored purchases each test sets.
 * Setup answers are fed in directly, and observers of the connection state and of both purchase
 * lists are attached. A Host counts the callbacks it receives, and each test waits on the main
 * looper until the lists are published before asserting.
 */
package app.billing;

import static app.billing.WallpaperViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui2.SelectableFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BillingViewModel and its observers (BillingCallback kinds 0, 1, 3) on the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingViewModelTest {
   private static final int OK = BillingClient.BillingResponseCode.OK;

   private final BillingClient client = new BillingClient();
   private final Host host = new Host();
   private BillingViewModel viewModel;

   @Before
   public void setUp() {
      viewModel = new BillingViewModel(RuntimeEnvironment.getApplication());
      viewModel.setBillingClient(client);
      // The view model reports to Host through purchaseListener, and Host's counters record each
      // report.
      viewModel.purchaseListener = host;
      // observeForever needs no lifecycle owner, so these observers stay active for the whole
      // test.
      viewModel.getConnectionStateLiveData().observeForever(new BillingCallback(0, viewModel)::invoke);
      viewModel.getInAppPurchasesLiveData().observeForever(new BillingCallback(1, viewModel)::invoke);
      viewModel.getSubsPurchasesLiveData().observeForever(new BillingCallback(3, viewModel)::invoke);
   }

   @Test
   public void connectionStateFollowsTheSetupAnswerAndEmptyListsComeOnlyWhenReady() throws Exception {
      // An unavailable billing service must publish false and refresh the menu once.
      viewModel.onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE));
      assertEquals(Boolean.FALSE, viewModel.getConnectionStateLiveData().getValue());
      assertEquals(1, host.menuRefreshes);

      // connected, but the client is not ready: nothing is queried
      viewModel.onBillingSetupFinished(new BillingResult(OK));
      // Idling the main looper runs work posted to it, so the connected callback has run before it
      // is counted.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, host.connected);
      // The client is not ready yet, so no purchase list has been published.
      assertNull(viewModel.getInAppPurchasesLiveData().getValue());

      client.setReady(true);
      viewModel.onBillingSetupFinished(new BillingResult(OK));
      awaitPurchaseLists();
      assertTrue(viewModel.getInAppPurchasesLiveData().getValue().isEmpty());
      assertTrue(viewModel.getSubsPurchasesLiveData().getValue().isEmpty());
      assertEquals(3, host.menuRefreshes);
   }

   @Test
   public void purchasesArePublishedNewestFirst() throws Exception {
      client.setReady(true);
      // The in-app purchases are added out of time order so that the sorting can be seen.
      client.addPurchase("inapp", purchase("a", 100, 1));
      client.addPurchase("inapp", purchase("b", 300, 1));
      client.addPurchase("inapp", purchase("c", 200, 1));
      client.addPurchase("subs", purchase("s1", 5, 1));
      client.addPurchase("subs", purchase("s2", 9, 1));
      viewModel.onBillingSetupFinished(new BillingResult(OK));
      awaitPurchaseLists();
      // Lists are published newest first by purchase time: in-app times 100, 300, 200 give b, c,
      // a, and subs times 5, 9 give s2, s1.
      assertEquals(Arrays.asList("b", "c", "a"), tokens(viewModel.getInAppPurchasesLiveData().getValue()));
      assertEquals(Arrays.asList("s2", "s1"), tokens(viewModel.getSubsPurchasesLiveData().getValue()));
   }

   @Test
   public void updatedPurchasesAreConsumedOnlyWhenHeldAndNotPending() throws Exception {
      client.setReady(true);
      Purchase held = purchase("held", 1, 1);
      client.addPurchase("inapp", held);
      viewModel.onBillingSetupFinished(new BillingResult(OK));
      awaitPurchaseLists();

      // the held purchase goes last, so its success marks the end of the loop
      viewModel.onPurchasesUpdated(new BillingResult(OK), Arrays.asList(
            purchase("pending", 2, Purchase.PurchaseState.PENDING), purchase("unknown", 3, 1), held));
      // Waiting for the single success ends after the loop; of the two other purchases, exactly
      // one must be reported as failed.
      waitFor(() -> host.succeeded == 1);
      assertEquals(1, host.failed);
   }

   private void awaitPurchaseLists() throws InterruptedException {
      // Waits for both lists, not just one of them.
      waitFor(() -> viewModel.getInAppPurchasesLiveData().getValue() != null
            && viewModel.getSubsPurchasesLiveData().getValue() != null);
   }

   private static Purchase purchase(String token, long time, int state) throws JSONException {
      // Builds the Purchase from JSON that carries only the token, purchase time and state;
      // malformed JSON throws JSONException.
      return new Purchase("{\"purchaseToken\":\"" + token + "\",\"purchaseTime\":" + time + ",\"purchaseState\":" + state + "}");
   }

   private static List<String> tokens(List<Purchase> purchases) {
      List<String> tokens = new ArrayList<>();
      for (Purchase purchase : purchases) {
         tokens.add(purchase.getPurchaseToken());
      }
      return tokens;
   }

   /**
    * Counts each callback instead of acting on it, so tests can assert how many times each one was
    * reached.
    */
   private static final class Host implements SelectableFragment {
      int connected;
      int succeeded;
      int failed;
      int menuRefreshes;

      @Override
      public void onBillingConnected() {
         connected++;
      }

      @Override
      public void onPurchaseSucceeded() {
         succeeded++;
      }

      @Override
      public void onPurchaseFailed() {
         failed++;
      }

      @Override
      public void invalidateOptionsMenu() {
         menuRefreshes++;
      }
   }
}
