/*
 * Coroutine body that builds a product query from productIds and productType and submits it
 * through the view model's billing client, delivering the outcome to a PurchaseUpdater. Method a
 * copies the captured view model, ids and type into a fresh instance bound to a new completion,
 * and h creates that instance and runs m on it, where the work happens. Input checks in m throw
 * IllegalArgumentException before any request is made, while the three rejection paths after them
 * hand the updater an empty list.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailsFetcher extends q3.h_2 implements x3.p_2 {
   public final BillingViewModel viewModel;
   public final List productIds;
   public final String productType;

   public ProductDetailsFetcher(BillingViewModel viewModel, List productIds, String productType, o3.d_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.productIds = productIds;
      this.productType = productType;
   }

   @Override
   public final o3.d_2 a(Object value, o3.d_2 completion) {
      List productIds = this.productIds;
      String productType = this.productType;
      return new ProductDetailsFetcher(this.viewModel, productIds, productType, completion);
   }

   @Override
   public final Object h(Object scope, Object completion) {
      return ((ProductDetailsFetcher)this.a((I3.y_2)scope, (o3.d_2)completion)).m(k3.k_2.a);
   }

   @Override
   public final Object m(Object result) {
      a4.d_2.B(result);
      BillingViewModel viewModel = this.viewModel;
      z1.a_2 billingClient = viewModel.billingClient;
      // With no billing client, m returns null and nothing is requested or posted.
      if (billingClient != null) {
         z1.j_2 paramsBuilder = new z1.j_2();
         Iterable productIds = (Iterable)this.productIds;
         ArrayList products = new ArrayList<>(l3.k_2.T(productIds));
         Iterator iterator = productIds.iterator();
         String productType;
         // productType is read on every pass, so after the loop it holds the type shared by all
         // products, which the updater below is built with.
         while (true) {
            boolean hasNext = iterator.hasNext();
            productType = this.productType;
            if (!hasNext) {
               break;
            }
            String productId = (String)iterator.next();
            d1.j_2 productBuilder = new d1.j_2();
            productBuilder.h = productId;
            productBuilder.q = productType;
            // A "first_party" type fails on the first id, so the whole query aborts before any
            // product is added.
            if ("first_party".equals(productType)) {
               throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            // These checks throw for a null element in productIds or a null productType.
            if ((String)productBuilder.h == null) {
               throw new IllegalArgumentException("Product id must be provided.");
            }
            if ((String)productBuilder.q == null) {
               throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new z1.k_2(productBuilder));
         }

         // An empty productIds list gets here with zero products and throws; for example
         // productIds = [] never reaches the billing client.
         if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
         }

         // Collects each product's b value except "play_pass_subs"; two or more distinct values
         // abort the query.
         HashSet types = new HashSet<>();
         for (z1.k_2 product : (ArrayList<z1.k_2>)products) {
            if (!"play_pass_subs".equals(product.b)) {
               types.add(product.b);
            }
         }

         if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
         }

         // The product list set on paramsBuilder is copied into a second params object, which is
         // the one passed with the request.
         paramsBuilder.a = zzai.x(products);
         z1.j_2 params = new z1.j_2();
         params.a = paramsBuilder.a;
         // Built with the (productType, viewModel) constructor; postPurchases on it routes the
         // list by productType.
         PurchaseUpdater listener = new PurchaseUpdater(productType, viewModel);
         ArrayList emptyResult;
         // every failure path reports an empty product list to the listener
         if (!billingClient.a()) {
            z1.r_2 logger = billingClient.f;
            zzgh event = z1.q_2.b(2, 7, z1.s_2.h);
            ((d1.r_2)logger).h(event);
            emptyResult = new ArrayList<>();
            listener.postPurchases(emptyResult);
         } else if (!billingClient.p) {
            zzb.f("BillingClient", "Querying product details is not supported.");
            z1.r_2 logger = billingClient.f;
            zzgh event = z1.q_2.b(20, 7, z1.s_2.n);
            ((d1.r_2)logger).h(event);
            emptyResult = new ArrayList<>();
            listener.postPurchases(emptyResult);
         } else if (billingClient.e(new z1.l_2(billingClient, params, listener, 1), 30000L, new C0.d_2(21, billingClient, listener, false), billingClient.b()) == null) {
            z1.d_2 billingResult = billingClient.d();
            z1.r_2 logger = billingClient.f;
            zzgh event = z1.q_2.b(25, 7, billingResult);
            ((d1.r_2)logger).h(event);
            emptyResult = new ArrayList<>();
            listener.postPurchases(emptyResult);
         }
         // Returns k3.k_2.a whether or not the request went out, so rejections surface only
         // through the listener.
         return k3.k_2.a;
      }
      return null;
   }
}
