/*
 * Gson model pairing ArImageSizes and EnImageSizes under "ar" and "en", with no getters. equals
 * requires another WeekdayImageC, so a WeekdayImageA or WeekdayImageB with the same parts is never
 * equal; hashCode and toString handle null parts.
 */
package app.calendar;

import com.google.gson.annotations.SerializedName;

public final class WeekdayImageC {
   @SerializedName("ar")
   private ArImageSizes arabic;
   @SerializedName("en")
   private EnImageSizes english;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WeekdayImageC)) {
         return false;
      } else {
         WeekdayImageC that = (WeekdayImageC)other;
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
      ArImageSizes arabic = this.arabic;
      int englishHash = 0;
      int arabicHash = arabic == null ? 0 : arabic.hashCode();
      EnImageSizes english = this.english;
      if (english != null) {
         englishHash = english.hashCode();
      }

      // arabicHash * 31 + englishHash with null parts counted as 0; both parts null gives 0.
      return arabicHash * 31 + englishHash;
   }

   @Override
   public final String toString() {
      String arabicText = String.valueOf(this.arabic);
      String englishText = String.valueOf(this.english);
      StringBuilder builder = new StringBuilder("WeekdayImgC(ar=");
      builder.append(arabicText);
      builder.append(", en=");
      builder.append(englishText);
      builder.append(")");
      return builder.toString();
   }
}
