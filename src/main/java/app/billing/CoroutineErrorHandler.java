/*
 * Coroutine exception handler whose reaction is fixed by mode: 0 discards the exception, and any
 * other value logs it under the tag "Kuper" and prints its stack trace.
 */
package app.billing;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final int mode;

   /**
    * key goes to the context-element base class, which uses it to place this handler in a
    * CoroutineContext.
    */
   public CoroutineErrorHandler(CoroutineContext.Key key, int mode) {
      super(key);
      this.mode = mode;
   }

   private final void ignoreException(Throwable error, CoroutineContext context) {
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable error) {
      switch (this.mode) {
         case 0:
            // mode 0 swallows the exception silently
            break;
         default:
            Log.e("Kuper", "Coroutine Exception", error);
            error.printStackTrace();
            break;
      }
   }
}
