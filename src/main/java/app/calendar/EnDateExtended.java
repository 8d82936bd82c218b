/*
 * Holds seventeen nullable strings for one date, filled by Gson from the annotated JSON keys.
 * Besides day, month, year and abbreviated values, it carries Minus and Plus variants of the
 * dayImg, dayN and dayNN values. Nine fields have getters. equals, hashCode and toString all
 * follow declaration order, which puts the dayNN group before dayNPlus. Keeping the three methods
 * in step is what keeps equals and hashCode consistent when a field is added.
 */
package app.calendar;

public final class EnDateExtended {
   /**
    * Gson assigns this from the annotated JSON key. An absent key leaves it null, and the getters
    * pass the null through.
    */
   @com.google.gson.annotations.SerializedName("day")
   private String day;

   @com.google.gson.annotations.SerializedName("dayAbbr")
   private String dayAbbr;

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

   /**
    * The Minus and Plus getters return their own fields directly, with no fallback to the plain
    * dayImg or dayN value.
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

   public final String getMonthAbbr() {
      return this.monthAbbr;
   }

   public final String getMonthImg() {
      return this.monthImg;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true before any field is read.
      if (this == other) {
         return true;
      } else if (!(other instanceof EnDateExtended)) {
         return false;
      } else {
         EnDateExtended that = (EnDateExtended)other;
         // Seventeen comparisons in declaration order via Intrinsics.areEqual, where two nulls are
         // equal. The first difference returns false.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.day, that.day)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dayAbbr, that.dayAbbr)) {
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
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthAbbr, that.monthAbbr)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthImg, that.monthImg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthN, that.monthN)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.monthNN, that.monthNN)) {
            return false;
         } else {
            // Every earlier field matched, so year alone decides.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.year, that.year);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Polynomial hash with multiplier 31 over the same seventeen fields equals uses, in the same
      // order. A null field adds 0, and int overflow wraps.
      Object first = this.day;
      int lastHash = 0;
      int hash;
      if (first == null) {
         hash = 0;
      } else {
         hash = first.hashCode();
      }

      // The field at position i of 17 is multiplied by 31^(16 - i). For example, only day = "a"
      // gives 97 * 31^16 wrapped to int, only year = "a" gives 97, and all null gives 0.
      int h1 = hash * 31;
      String value = this.dayAbbr;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // hash and h1 alternate as the running total and the next field's hash for most of the
      // chain.
      hash = (h1 + hash) * 31;
      value = this.dayImg;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.dayImgMinus;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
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
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.dayNN;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
      value = this.dayNNMinus;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.dayNNPlus;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
      value = this.dayNPlus;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.month;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
      value = this.monthAbbr;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.monthImg;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      hash = (h1 + hash) * 31;
      value = this.monthN;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      // Here the alternation breaks: hash keeps the total and h1 takes the monthNN hash, then h1
      // takes the total for the final step.
      hash = (hash + h1) * 31;
      value = this.monthNN;
      if (value == null) {
         h1 = 0;
      } else {
         h1 = value.hashCode();
      }

      h1 = (hash + h1) * 31;
      value = this.year;
      // lastHash is 0, so a null year adds nothing. The year hash is added without a trailing
      // multiply.
      hash = lastHash;
      if (value != null) {
         hash = value.hashCode();
      }

      return h1 + hash;
   }

   @Override
   public final String toString() {
      // Each field is read once into a local, and the text is built from those locals.
      var day = this.day;
      var dayAbbr = this.dayAbbr;
      var dayImg = this.dayImg;
      var dayImgMinus = this.dayImgMinus;
      var dayImgPlus = this.dayImgPlus;
      var dayN = this.dayN;
      var dayNMinus = this.dayNMinus;
      var dayNN = this.dayNN;
      var dayNNMinus = this.dayNNMinus;
      var dayNNPlus = this.dayNNPlus;
      var dayNPlus = this.dayNPlus;
      var month = this.month;
      var monthAbbr = this.monthAbbr;
      var monthImg = this.monthImg;
      var monthN = this.monthN;
      var monthNN = this.monthNN;
      var year = this.year;
      // Labelled EnX. Values appended straight to the builder show as null when unset.
      StringBuilder builder = new StringBuilder();
      builder.append("EnX(day=");
      builder.append(day);
      builder.append(", dayAbbr=");
      builder.append(dayAbbr);
      builder.append(", dayImg=");
      // Helper calls carry on the value/label alternation in field order, from dayImg through to
      // the year label.
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayImg, ", dayImgMinus=", dayImgMinus, ", dayImgPlus=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayImgPlus, ", dayN=", dayN, ", dayNMinus=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNMinus, ", dayNN=", dayNN, ", dayNNMinus=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNNMinus, ", dayNNPlus=", dayNNPlus, ", dayNPlus=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, dayNPlus, ", month=", month, ", monthAbbr=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthAbbr, ", monthImg=", monthImg, ", monthN=");
      com.google.firebase.crashlytics.internal.model.a_2.p(builder, monthN, ", monthNN=", monthNN, ", year=");
      // year and the closing parenthesis are handed to StringHelpers.finishWith, and its return
      // value is the result.
      return text.StringHelpers.finishWith(builder, year, ")");
   }
}
