/*
 * Holds nine nullable strings for the day, month and year parts of one date, filled by Gson from
 * the JSON keys named in the annotations. Nothing in the class assigns them, so a key missing from
 * the JSON leaves its field null. Five fields have getters. equals, hashCode and toString all
 * cover the nine fields in declaration order, so instances with equal fields are equal and share a
 * hash.
 */
package app.calendar;

public final class ArDate {
   /**
    * Gson matches this field to the JSON key in the annotation. The getters return fields
    * unchanged, so callers must expect null whenever the key was absent or JSON null.
    */
   @com.google.gson.annotations.SerializedName("day")
   private String day;

   @com.google.gson.annotations.SerializedName("dayImg")
   private String dayImg;

   @com.google.gson.annotations.SerializedName("dayN")
   private String dayN;

   @com.google.gson.annotations.SerializedName("dayNN")
   private String dayNN;

   @com.google.gson.annotations.SerializedName("month")
   private String month;

   @com.google.gson.annotations.SerializedName("monthImg")
   private String monthImg;

   @com.google.gson.annotations.SerializedName("monthN")
   private String monthN;

   @com.google.gson.annotations.SerializedName("monthNN")
   private String monthNN;

   @com.google.gson.annotations.SerializedName("year")
   private String year;

   public final String getDay() {
      return this.day;
   }

   public final String getDayImg() {
      return this.dayImg;
   }

   public final String getDayN() {
      return this.dayN;
   }

   public final String getMonth() {
      return this.month;
   }

   public final String getMonthImg() {
      return this.monthImg;
   }

   @Override
   public final boolean equals(Object other) {
      // Same reference: returns true without reading any field.
      if (this == other) {
         return true;
      } else if (!(other instanceof ArDate)) {
         return false;
      } else {
         ArDate that = (ArDate)other;
         // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
         // value. Fields are checked in declaration order and the first mismatch returns false.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.day, that.day)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayImg, that.dayImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayN, that.dayN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNN, that.dayNN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.month, that.month)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthImg, that.monthImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthN, that.monthN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthNN, that.monthNN)) {
            return false;
         } else {
            // Reached only after the eight earlier fields all matched, so year alone decides the
            // result.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.year, that.year);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Polynomial hash over the same fields equals compares. At each step the running total is
      // multiplied by 31 and the next field's hash is added, with null adding 0. int overflow
      // wraps silently.
      Object first = this.day;
      int lastHash = 0;
      int hash;
      if (first == null) {
         hash = 0;
      } else {
         hash = first.hashCode();
      }

      // For example, if only year is "a" the result is 97 ("a".hashCode()). If only monthNN is "a"
      // it is 97 * 31 = 3007. If every field is null the result is 0.
      int h2 = hash * 31;
      String value = this.dayImg;
      int h1;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      // h1 and h2 swap roles at each step: one holds the total so far and the other takes the next
      // field's hash. Keep that alternation when inserting a field.
      h1 = (h2 + h1) * 31;
      value = this.dayN;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h1 + h2) * 31;
      value = this.dayNN;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (h2 + h1) * 31;
      value = this.month;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h1 + h2) * 31;
      value = this.monthImg;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (h2 + h1) * 31;
      value = this.monthN;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h1 + h2) * 31;
      value = this.monthNN;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      // hash now holds the total through monthNN times 31. year is added with no further multiply,
      // and lastHash stays 0 when year is null.
      hash = (h2 + h1) * 31;
      value = this.year;
      if (value != null) {
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   @Override
   public final String toString() {
      // Each field is read once into a local and the text is built from those locals.
      var day = this.day;
      var dayImg = this.dayImg;
      var dayN = this.dayN;
      var dayNN = this.dayNN;
      var month = this.month;
      var monthImg = this.monthImg;
      var monthN = this.monthN;
      var monthNN = this.monthNN;
      var year = this.year;
      // The builder starts with the label Ar, not the class name. StringBuilder.append writes a
      // null String as the text null.
      var builder = new StringBuilder();
      builder.append("Ar(day=");
      builder.append(day);
      builder.append(", dayImg=");
      builder.append(dayImg);
      builder.append(", dayN=");
      // From here the helper takes values and labels alternately, in field order, continuing the
      // sequence begun with the dayN label above.
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayN, ", dayNN=", dayNN, ", month=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, month, ", monthImg=", monthImg, ", monthN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthN, ", monthNN=", monthNN, ", year=");
      // year and the closing parenthesis go to StringHelpers.finishWith, and its return value is
      // the result.
      return text.StringHelpers.finishWith(builder, year, ")");
   }
}
