package billing;

/**
 * A purchase read back from PurchaseInfo's JSON (AppUtilKt.parsePurchaseInfo).
 */
public final class ParsedPurchase {
    public PurchaseData data;
    public String originalJson;
    public boolean fromHistory;
}
