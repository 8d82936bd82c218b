package app.billing;

import android.util.Log;

public final class CoroutineErrorHandler extends o3.a_2 implements I3.x_2 {
   public final int mode;

   public CoroutineErrorHandler(o3.h_2 key, int mode) {
      super(key);
      this.mode = mode;
   }

   private final void ignoreException(Throwable error, o3.i context) {
   }

   @Override
   public final void m(Throwable error, o3.i context) {
      // Only mode 0 discards errors; any other mode logs and prints the stack trace, so new modes
      // log by default.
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
