/*
 * Holds fifteen nullable strings for one date, filled by Gson from the annotated JSON keys.
 * Besides the day, month and year values it carries Minus and Plus variants of the dayImg, dayN
 * and dayNN values. Nine fields have getters. equals, hashCode and toString all walk the fields in
 * declaration order, in which the dayNN group comes before dayNPlus. A new field has to be added
 * to all three in the same place to keep equals and hashCode in step.
 */
package app.calendar;

public final class ArDateExtended {
   /**
    * Gson sets this field from the JSON key in the annotation. An absent key leaves it null, and
    * every getter passes that null on to the caller.
    */
   @com.google.gson.annotations.SerializedName("day")
   private String day;

   @com.google.gson.annotations.SerializedName("dayImg")
   private String dayImg;

   @com.google.gson.annotations.SerializedName("dayImgMinus")
   private String dayImgMinus;

   @com.google.gson.annotations.SerializedName("dayImgPlus")
   private String dayImgPlus;

   @com.google.gson.annotations.SerializedName("dayN")
   private String dayN;

   @com.google.gson.annotations.SerializedName("dayNMinus")
   private String dayNMinus;

   @com.google.gson.annotations.SerializedName("dayNN")
   private String dayNN;

   @com.google.gson.annotations.SerializedName("dayNNMinus")
   private String dayNNMinus;

   @com.google.gson.annotations.SerializedName("dayNNPlus")
   private String dayNNPlus;

   @com.google.gson.annotations.SerializedName("dayNPlus")
   private String dayNPlus;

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

   /**
    * The Minus and Plus getters return their fields as read; no fallback to the plain dayImg or
    * dayN value is applied here.
    */
   public final String getDayImgMinus() {
      return this.dayImgMinus;
   }

   public final String getDayImgPlus() {
      return this.dayImgPlus;
   }

   public final String getDayN() {
      return this.dayN;
   }

   public final String getDayNMinus() {
      return this.dayNMinus;
   }

   public final String getDayNPlus() {
      return this.dayNPlus;
   }

   public final String getMonth() {
      return this.month;
   }

   public final String getMonthImg() {
      return this.monthImg;
   }

   @Override
   public final boolean equals(Object other) {
      // Same reference: returns true at once.
      if (this == other) {
         return true;
      } else if (!(other instanceof ArDateExtended)) {
         return false;
      } else {
         ArDateExtended that = (ArDateExtended)other;
         // Each pair is compared with Intrinsics.areEqual, where two nulls are equal and otherwise
         // the first value's equals decides. The chain stops at the first differing field.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.day, that.day)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayImg, that.dayImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayImgMinus, that.dayImgMinus)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayImgPlus, that.dayImgPlus)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayN, that.dayN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNMinus, that.dayNMinus)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNN, that.dayNN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNNMinus, that.dayNNMinus)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNNPlus, that.dayNNPlus)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayNPlus, that.dayNPlus)) {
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
            // All fourteen earlier fields matched, so year decides the result.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.year, that.year);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Polynomial hash with multiplier 31 over the same fifteen fields as equals, in the same
      // order. A null field adds 0, and int overflow wraps without error.
      Object first = this.day;
      int lastHash = 0;
      int h2;
      if (first == null) {
         h2 = 0;
      } else {
         h2 = first.hashCode();
      }

      // The field at position i of 15 ends up multiplied by 31^(14 - i). For example, if only
      // dayImgMinus is "a" (hash 97), the result is 97 * 31^12 wrapped to int. If every field is
      // null, it is 0.
      int hash = h2 * 31;
      String value = this.dayImg;
      int h1;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      // h1, h2, h3 and hash are reused as scratch in turn. Which one holds the running total
      // changes from step to step, so trace it carefully before editing.
      int h3 = (hash + h1) * 31;
      value = this.dayImgMinus;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h3 + hash) * 31;
      value = this.dayImgPlus;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.dayN;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
      value = this.dayNMinus;
      // Here h2 is cleared to 0 first and overwritten only for a non-null value. This has the same
      // effect as the if/else form used for the other fields.
      h2 = 0;
      if (value != null) {
         h2 = value.hashCode();
      }

      h3 = (hash + h2) * 31;
      value = this.dayNN;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h3 = (h3 + h2) * 31;
      value = this.dayNNMinus;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h3 = (h3 + h2) * 31;
      value = this.dayNNPlus;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      // hash takes over as the running total for the dayNPlus step, then h3 resumes.
      hash = (h3 + h2) * 31;
      value = this.dayNPlus;
      h2 = 0;
      if (value != null) {
         h2 = value.hashCode();
      }

      h3 = (hash + h2) * 31;
      value = this.month;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h3 = (h3 + h2) * 31;
      value = this.monthImg;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h3 = (h3 + h2) * 31;
      value = this.monthN;
      if (value == null) {
         h2 = 0;
      } else {
         h2 = value.hashCode();
      }

      h2 = (h3 + h2) * 31;
      value = this.monthNN;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h2 + hash) * 31;
      value = this.year;
      // lastHash is still 0, so a null year adds nothing to the final sum.
      h2 = lastHash;
      if (value != null) {
         h2 = value.hashCode();
      }

      // The last field is added without a trailing multiply by 31.
      return hash + h2;
   }

   @Override
   public final String toString() {
      // Each field is read once into a local, and the text is assembled from those locals.
      String day = this.day;
      String dayImg = this.dayImg;
      String dayImgMinus = this.dayImgMinus;
      String dayImgPlus = this.dayImgPlus;
      String dayN = this.dayN;
      String dayNMinus = this.dayNMinus;
      String dayNN = this.dayNN;
      String dayNNMinus = this.dayNNMinus;
      String dayNNPlus = this.dayNNPlus;
      String dayNPlus = this.dayNPlus;
      String month = this.month;
      String monthImg = this.monthImg;
      String monthN = this.monthN;
      String monthNN = this.monthNN;
      String year = this.year;
      // The text begins with the label ArX. Values appended directly through StringBuilder appear
      // as null when unset.
      StringBuilder builder = new StringBuilder();
      builder.append("ArX(day=");
      builder.append(day);
      builder.append(", dayImg=");
      builder.append(dayImg);
      builder.append(", dayImgMinus=");
      // The helper calls carry on the value/label alternation in field order, from dayImgMinus
      // through to the year label.
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayImgMinus, ", dayImgPlus=", dayImgPlus, ", dayN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayN, ", dayNMinus=", dayNMinus, ", dayNN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNN, ", dayNNMinus=", dayNNMinus, ", dayNNPlus=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNNPlus, ", dayNPlus=", dayNPlus, ", month=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, month, ", monthImg=", monthImg, ", monthN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthN, ", monthNN=", monthNN, ", year=");
      // year and the closing parenthesis are passed to StringHelpers.finishWith, and its return
      // value is the string returned.
      return text.StringHelpers.finishWith(builder, year, ")");
   }
}
