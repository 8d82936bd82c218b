/*
 * Gson model holding the "ar" and "en" parts of a Gregorian date as ArDate and EnDate, read
 * through getters. Two instances are equal when each part is equal or both are null, and hashCode
 * combines the two part hashes so equal objects hash alike.
 */
package app.calendar;

import com.google.gson.annotations.SerializedName;

public final class GregorianDate {
   @SerializedName("ar")
   private ArDate arabic;
   @SerializedName("en")
   private EnDate english;

   public final ArDate getArabic() {
      return this.arabic;
   }

   public final EnDate getEnglish() {
      return this.english;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GregorianDate)) {
         return false;
      } else {
         GregorianDate that = (GregorianDate)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arabic, that.arabic)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.english, that.english)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      ArDate arabic = this.arabic;
      int englishHash = 0;
      int arabicHash = arabic == null ? 0 : ((Object)arabic).hashCode();
      EnDate english = this.english;
      if (english != null) {
         englishHash = ((Object)english).hashCode();
      }

      // arabicHash * 31 + englishHash with null parts counted as 0; overflow wraps, which keeps
      // the result a valid hash.
      return arabicHash * 31 + englishHash;
   }

   @Override
   public final String toString() {
      // String.valueOf prints a missing part as null instead of throwing.
      String arabicText = String.valueOf(this.arabic);
      String englishText = String.valueOf(this.english);
      StringBuilder builder = new StringBuilder("Gregorian(ar=");
      builder.append(arabicText);
      builder.append(", en=");
      builder.append(englishText);
      builder.append(")");
      return builder.toString();
   }
}
