/*
 * Holds eleven nullable strings for the day, month and year parts of one date, including
 * abbreviated day and month values, filled by Gson from the annotated JSON keys. Five fields have
 * getters, and the plain day and month values have none. equals, hashCode and toString all cover
 * the eleven fields in declaration order, so a field added to one must be added to the others to
 * keep equals and hashCode consistent.
 */
package app.calendar;

public final class EnDate {
   /**
    * Gson fills this from the JSON key in its annotation. A missing key leaves it null, and the
    * getters return such nulls unchanged.
    */
   @com.google.gson.annotations.SerializedName("day")
   private String day;

   @com.google.gson.annotations.SerializedName("dayAbbr")
   private String dayAbbr;

   @com.google.gson.annotations.SerializedName("dayImg")
   private String dayImg;

   @com.google.gson.annotations.SerializedName("dayN")
   private String dayN;

   @com.google.gson.annotations.SerializedName("dayNN")
   private String dayNN;

   @com.google.gson.annotations.SerializedName("month")
   private String month;

   @com.google.gson.annotations.SerializedName("monthAbbr")
   private String monthAbbr;

   @com.google.gson.annotations.SerializedName("monthImg")
   private String monthImg;

   @com.google.gson.annotations.SerializedName("monthN")
   private String monthN;

   @com.google.gson.annotations.SerializedName("monthNN")
   private String monthNN;

   @com.google.gson.annotations.SerializedName("year")
   private String year;

   public final String getDayAbbr() {
      return this.dayAbbr;
   }

   public final String getDayImg() {
      return this.dayImg;
   }

   public final String getDayN() {
      return this.dayN;
   }

   public final String getMonthAbbr() {
      return this.monthAbbr;
   }

   public final String getMonthImg() {
      return this.monthImg;
   }

   @Override
   public final boolean equals(Object other) {
      // Same reference: true without comparing fields.
      if (this == other) {
         return true;
      } else if (!(other instanceof EnDate)) {
         return false;
      } else {
         EnDate that = (EnDate)other;
         // Fields are compared in declaration order with Intrinsics.areEqual, where both-null
         // counts as equal. The first mismatch returns false.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.day, that.day)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayAbbr, that.dayAbbr)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayImg, that.dayImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayN, that.dayN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNN, that.dayNN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.month, that.month)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthAbbr, that.monthAbbr)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthImg, that.monthImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthN, that.monthN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthNN, that.monthNN)) {
            return false;
         } else {
            // The ten earlier fields all matched, so year decides the result.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.year, that.year);
         }
      }
   }

   @Override
   public final int hashCode() {
      // 31-multiplier polynomial over all eleven fields in equals order. A null field adds 0, and
      // the total wraps on int overflow.
      Object first = this.day;
      int lastHash = 0;
      int hash;
      if (first == null) {
         hash = 0;
      } else {
         hash = first.hashCode();
      }

      // The field at position i of 11 is multiplied by 31^(10 - i). For example, only year = "a"
      // gives 97, only monthNN = "a" gives 3007, and all null gives 0.
      int h2 = hash * 31;
      String value = this.dayAbbr;
      int h1;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      // h1 and h2 alternate: each step one holds the total times 31 and the other receives the
      // next field's hash.
      h1 = (h2 + h1) * 31;
      value = this.dayImg;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h1 + h2) * 31;
      value = this.dayN;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (h2 + h1) * 31;
      value = this.dayNN;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h1 + h2) * 31;
      value = this.month;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (h2 + h1) * 31;
      value = this.monthAbbr;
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

      // The total through monthNN times 31. year is added last and adds 0 when null, since
      // lastHash stays 0.
      hash = (h2 + h1) * 31;
      value = this.year;
      if (value != null) {
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   @Override
   public final String toString() {
      // Each field is read once into a local, and the text is built from those locals.
      var day = this.day;
      var dayAbbr = this.dayAbbr;
      var dayImg = this.dayImg;
      var dayN = this.dayN;
      var dayNN = this.dayNN;
      var month = this.month;
      var monthAbbr = this.monthAbbr;
      var monthImg = this.monthImg;
      var monthN = this.monthN;
      var monthNN = this.monthNN;
      var year = this.year;
      // Labelled En. Values appended directly with StringBuilder show as null when unset.
      var builder = new StringBuilder();
      builder.append("En(day=");
      builder.append(day);
      builder.append(", dayAbbr=");
      builder.append(dayAbbr);
      builder.append(", dayImg=");
      // The helper arguments continue the value/label alternation in field order, beginning with
      // the dayImg value after its label.
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayImg, ", dayN=", dayN, ", dayNN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNN, ", month=", month, ", monthAbbr=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthAbbr, ", monthImg=", monthImg, ", monthN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthN, ", monthNN=", monthNN, ", year=");
      // year and the closing parenthesis go to StringHelpers.finishWith, whose return value is the
      // result.
      return text.StringHelpers.finishWith(builder, year, ")");
   }
}
