package items;

import com.android.billingclient.api.ProductDetails;

/** A row of the product-selection dialog: one store product. */
public final class ItemEntry {
    public final ProductDetails item;

    public ItemEntry(ProductDetails item) {
        this.item = item;
    }
}
