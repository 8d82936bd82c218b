package billing;

/**
 * A purchase as the store's JSON gives it (read with Gson in AppUtilKt.parsePurchaseInfo).
 */
public final class PurchaseData {
    public String orderId;
    public String productId;
    public String purchaseToken;
    public long purchaseTime;
    public int purchaseState;
}
