package app.billing;

import java.util.Comparator;

public final class PurchaseComparator implements Comparator {
   public final int kind;

   public PurchaseComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object a, Object b) {
      // Kind 0 orders by the derived key ascending; kinds 1 and other order PurchaseRecords by
      // purchaseTime descending, by swapping a and b.
      switch (this.kind) {
         case 0: {
            z1.i first = (z1.i)a;
            y3.i.c(first);
            Long firstKey = z1.v_2.x(first);
            z1.i second = (z1.i)b;
            y3.i.c(second);
            return z1.v_2.l(firstKey, z1.v_2.x(second));
         }
         case 1:
            // newest first
            return z1.v_2.l(((D2.PurchaseRecord)b).purchaseTime, ((D2.PurchaseRecord)a).purchaseTime);
         default:
            return z1.v_2.l(((D2.PurchaseRecord)b).purchaseTime, ((D2.PurchaseRecord)a).purchaseTime);
      }
   }
}
