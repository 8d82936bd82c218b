package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase (not served): a purchase as the store's JSON describes it.
 * Only a test's own call makes one; the stand-in client never does.
 */
public final class Purchase {

   public interface PurchaseState {
      int PENDING = 2;
   }

   private final String originalJson;
   private final JSONObject json;

   public Purchase(String originalJson) throws JSONException {
      this.originalJson = originalJson;
      this.json = new JSONObject(originalJson);
   }

   public String getOriginalJson() {
      return originalJson;
   }

   public String getPurchaseToken() {
      return json.optString("purchaseToken");
   }

   public long getPurchaseTime() {
      return json.optLong("purchaseTime");
   }

   public int getPurchaseState() {
      return json.optInt("purchaseState");
   }
}
