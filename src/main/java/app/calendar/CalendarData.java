/*
 * Combines one Gregorian date, one Hijri date and three weekday image objects, each read by Gson
 * from the JSON key in its annotation. Only the two dates have getters. equals and hashCode
 * delegate to the nested objects' own equals and hashCode, so comparisons are only as deep as
 * those types define them.
 */
package app.calendar;

public final class CalendarData {
   /**
    * Each nested object stays null when its key is missing, so getGregorian and getHijri can
    * return null.
    */
   @com.google.gson.annotations.SerializedName("gregorian")
   private GregorianDate gregorian;

   @com.google.gson.annotations.SerializedName("hijri")
   private HijriDate hijri;

   @com.google.gson.annotations.SerializedName("weekdayImgA")
   private WeekdayImageA weekdayImgA;

   @com.google.gson.annotations.SerializedName("weekdayImgB")
   private WeekdayImageB weekdayImgB;

   @com.google.gson.annotations.SerializedName("weekdayImgC")
   private WeekdayImageC weekdayImgC;

   public final GregorianDate getGregorian() {
      return this.gregorian;
   }

   public final HijriDate getHijri() {
      return this.hijri;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true; null or another type returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof CalendarData)) {
         return false;
      } else {
         CalendarData that = (CalendarData)other;
         // Intrinsics.areEqual delegates to the nested type's equals when the first value is
         // non-null. Two nulls count as equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gregorian, that.gregorian)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hijri, that.hijri)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.weekdayImgA, that.weekdayImgA)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.weekdayImgB, that.weekdayImgB)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.weekdayImgC, that.weekdayImgC);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Same 31-multiplier scheme as the date classes, applied to the five nested objects'
      // hashCode values. A null object adds 0.
      Object value = this.gregorian;
      int lastHash = 0;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash *= 31;
      value = this.hijri;
      int fieldHash;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash + fieldHash) * 31;
      value = this.weekdayImgA;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash + fieldHash) * 31;
      value = this.weekdayImgB;
      if (value == null) {
         // lastHash is still 0 at this point, so a null weekdayImgB adds 0 like the other null
         // fields.
         fieldHash = lastHash;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash + fieldHash) * 31;
      // A typed local is used here, but the effect is the same as for the fields above: its hash,
      // or 0 if it is null, is added last with no further multiply.
      WeekdayImageC imageC = this.weekdayImgC;
      if (imageC != null) {
         lastHash = imageC.hashCode();
      }

      return hash + lastHash;
   }

   @Override
   public final String toString() {
      // Each nested object's text comes from its own toString through
      // StringBuilder.append(Object), which writes null for a missing object.
      GregorianDate gregorian = this.gregorian;
      HijriDate hijri = this.hijri;
      WeekdayImageA weekdayImgA = this.weekdayImgA;
      WeekdayImageB weekdayImgB = this.weekdayImgB;
      WeekdayImageC weekdayImgC = this.weekdayImgC;
      StringBuilder builder = new StringBuilder();
      // The output label is Data, not the class name.
      builder.append("Data(gregorian=");
      builder.append(gregorian);
      builder.append(", hijri=");
      builder.append(hijri);
      builder.append(", weekdayImgA=");
      builder.append(weekdayImgA);
      builder.append(", weekdayImgB=");
      builder.append(weekdayImgB);
      builder.append(", weekdayImgC=");
      builder.append(weekdayImgC);
      builder.append(")");
      return builder.toString();
   }
}
