package billing;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

/**
 * A purchase's data with its original JSON and whether it came from the history query; toJson
 * gives what ParsedPurchase reads.
 */
public final class PurchaseInfo {
    public final PurchaseData data;
    public final String originalJson;
    public final boolean fromHistory;

    public PurchaseInfo(PurchaseData data, Purchase purchase, boolean fromHistory) {
        this.data = data;
        this.originalJson = purchase.getOriginalJson();
        this.fromHistory = fromHistory;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
