/*
 * Dispatches one Function1 callback on the kind passed at construction. Kinds 0 to 4 cast target
 * to BillingViewModel and work with its optional purchaseListener fragment, reacting to a
 * connection flag or a purchase list. Every other kind casts target to a Continuation and resumes
 * it with a value read from a Firebase DataSnapshot. The view-model cases catch every exception,
 * so a wrongly typed value or a failing listener never escapes invoke. Each case returns
 * Unit.INSTANCE.
 */
package app.billing;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.google.firebase.database.DataSnapshot;
import app.ui2.SelectableFragment;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BillingCallback implements Function1 {
   /**
    * Selects the branch in invoke; 0 to 4 require a BillingViewModel target, and any other value
    * requires a Continuation target.
    */
   public final int kind;
   public final Object target;

   public BillingCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            boolean connected;
            Exception error;
            // A value that is not a Boolean, or a null that fails unboxing, ends the call here
            // without touching the view model.
            try {
               connected = (Boolean)value;
            } catch (Exception e) {
               error = e;
               return Unit.INSTANCE;
            }
            BillingViewModel viewModel = (BillingViewModel)this.target;
            try {
               // Purchases are queried only when connected and isReady() holds; the query runs as
               // a coroutine in the view-model scope, so invoke returns before it finishes and the
               // task is cancelled when the view model is cleared.
               if (connected) {
                  if (viewModel.isReady()) {
                     BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryPurchasesTask(viewModel));
                  }
                  // onBillingConnected is called on every successful connection, whether or not
                  // the purchase query was launched.
                  SelectableFragment listener = viewModel.purchaseListener;
                  if (listener != null) {
                     listener.onBillingConnected();
                  }
               } else {
                  // On a lost connection the listener only refreshes its options menu.
                  SelectableFragment listener = viewModel.purchaseListener;
                  if (listener != null) {
                     listener.invalidateOptionsMenu();
                  }
               }
            } catch (Exception e) {
               error = e;
            }
            return Unit.INSTANCE;
         }
         case 1:
            // A null list makes checkNotNull throw and the catch absorbs it, so the menu is not
            // invalidated in that case; case 3 behaves the same.
            try {
               List purchases = (List)value;
               SelectableFragment listener = ((BillingViewModel)this.target).purchaseListener;
               if (listener != null) {
                  Intrinsics.checkNotNull(purchases);
                  listener.invalidateOptionsMenu();
               }
            } catch (Exception e) {
            }
            return Unit.INSTANCE;
         case 2:
            try {
               List purchases = (List)value;
               if (((BillingViewModel)this.target).purchaseListener != null) {
                  Intrinsics.checkNotNull(purchases);
                  ((Collection)purchases).isEmpty();
               }
            } catch (Exception e) {
            }
            return Unit.INSTANCE;
         case 3:
            try {
               List purchases = (List)value;
               SelectableFragment listener = ((BillingViewModel)this.target).purchaseListener;
               if (listener != null) {
                  Intrinsics.checkNotNull(purchases);
                  listener.invalidateOptionsMenu();
               }
            } catch (Exception e) {
            }
            return Unit.INSTANCE;
         case 4:
            try {
               List purchases = (List)value;
               if (((BillingViewModel)this.target).purchaseListener != null) {
                  Intrinsics.checkNotNull(purchases);
               }
            } catch (Exception e) {
            }
            return Unit.INSTANCE;
         default: {
            // This branch has no try, so a value that is not a DataSnapshot or a target that is
            // not a Continuation throws out of invoke.
            DataSnapshot snapshot = (DataSnapshot)value;
            Log.e("MyApplication", "Success: " + snapshot.exists());
            boolean exists = snapshot.exists();
            Continuation continuation = (Continuation)this.target;
            String apiKey;
            if (exists) {
               apiKey = String.valueOf(snapshot.getValue());
               Log.e("MyApplication", "API key loaded");
            } else {
               apiKey = "";
            }
            // The suspended caller always resumes normally: with the stored value as a string when
            // the snapshot exists, otherwise with an empty string rather than an error.
            continuation.resumeWith(apiKey);
            return Unit.INSTANCE;
         }
      }
   }
}
