package app.billing;

import android.util.Log;

import androidx.lifecycle.X_2;

import com.google.firebase.database.DataSnapshot;

import java.util.Collection;
import java.util.List;

public final class BillingCallback implements x3.l_2 {
   public final int kind;
   public final Object target;

   public BillingCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object j(Object value) {
      // Kind selects the callback: 0 handles connection state, 1 to 4 purchase list updates,
      // others a database snapshot carrying an API key.
      switch (this.kind) {
         case 0: {
            boolean connected;
            Exception error;
            try {
               // A value that is not a Boolean ends the callback quietly with no state change.
               connected = (Boolean)value;
            } catch (Exception e) {
               error = e;
               return k3.k_2.a;
            }
            BillingViewModel viewModel = (BillingViewModel)this.target;
            try {
               if (connected) {
                  // Purchases are queried only when connected and the model reports ready, on the
                  // view model's scope so the job is cancelled with it.
                  if (viewModel.isReady()) {
                     I3.B_2.p(X_2.g(viewModel), null, new QueryPurchasesTask(viewModel, null), 3);
                  }
                  C2.PurchaseListener listener = viewModel.purchaseListener;
                  if (listener != null) {
                     listener.onBillingConnected();
                  }
               } else {
                  C2.PurchaseListener listener = viewModel.purchaseListener;
                  if (listener != null) {
                     ((Q2.SelectableFragment)listener).invalidateOptionsMenu();
                  }
               }
            } catch (Exception e) {
               error = e;
            }
            return k3.k_2.a;
         }
         case 1:
            try {
               List purchases = (List)value;
               C2.PurchaseListener listener = ((BillingViewModel)this.target).purchaseListener;
               if (listener != null) {
                  y3.i.c(purchases);
                  ((Q2.SelectableFragment)listener).invalidateOptionsMenu();
               }
            } catch (Exception e) {
            }
            return k3.k_2.a;
         case 2:
            try {
               List purchases = (List)value;
               if (((BillingViewModel)this.target).purchaseListener != null) {
                  y3.i.c(purchases);
                  ((Collection)purchases).isEmpty();
               }
            } catch (Exception e) {
            }
            return k3.k_2.a;
         case 3:
            try {
               List purchases = (List)value;
               C2.PurchaseListener listener = ((BillingViewModel)this.target).purchaseListener;
               if (listener != null) {
                  y3.i.c(purchases);
                  ((Q2.SelectableFragment)listener).invalidateOptionsMenu();
               }
            } catch (Exception e) {
            }
            return k3.k_2.a;
         case 4:
            try {
               List purchases = (List)value;
               if (((BillingViewModel)this.target).purchaseListener != null) {
                  y3.i.c(purchases);
               }
            } catch (Exception e) {
            }
            return k3.k_2.a;
         default: {
            DataSnapshot snapshot = (DataSnapshot)value;
            Log.e("MyApplication", "Success: " + snapshot.exists());
            // An empty snapshot yields an empty key rather than leaving the continuation waiting.
            boolean exists = snapshot.exists();
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)this.target;
            String apiKey;
            if (exists) {
               apiKey = String.valueOf(snapshot.getValue());
               Log.e("MyApplication", "API key loaded");
            } else {
               apiKey = "";
            }
            // Resumes the waiting coroutine exactly once, in both branches.
            continuation.resumeWith(apiKey);
            return k3.k_2.a;
         }
      }
   }
}
