/*
 * Holds two nullable strings read from the JSON keys lg and sm. The class declares no getters, so
 * equals, hashCode and toString are its only methods that read them.
 */
package app.calendar;

public final class EnImageSizes {
   @com.google.gson.annotations.SerializedName("lg")
   private String large;

   @com.google.gson.annotations.SerializedName("sm")
   private String small;

   @Override
   public final boolean equals(Object other) {
      // Identity returns true; null or another type returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof EnImageSizes)) {
         return false;
      } else {
         EnImageSizes that = (EnImageSizes)other;
         // Intrinsics.areEqual is used for both fields, so two nulls compare equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.large, that.large)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.small, that.small);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object value = this.large;
      int lastHash = 0;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // For example, large "a" (97) and small "b" (98) give 97 * 31 + 98 = 3105. Both null give 0.
      hash *= 31;
      value = this.small;
      if (value != null) {
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   @Override
   public final String toString() {
      // The text is labelled EnXX and uses the JSON key names lg and sm instead of the field
      // names.
      return text.StringHelpers.concat("EnXX(lg=", this.large, ", sm=", this.small, ")");
   }
}
