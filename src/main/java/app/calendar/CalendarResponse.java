/*
 * Top-level wrapper pairing the calendar data with an ApiStatus, each read by Gson from the keys
 * data and status. Both have getters, and either may be null if the key was absent.
 */
package app.calendar;

public final class CalendarResponse {
   @com.google.gson.annotations.SerializedName("data")
   private CalendarData data;

   @com.google.gson.annotations.SerializedName("status")
   private ApiStatus status;

   public final CalendarData getData() {
      return this.data;
   }

   public final ApiStatus getStatus() {
      return this.status;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true; null or another type returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof CalendarResponse)) {
         return false;
      } else {
         CalendarResponse that = (CalendarResponse)other;
         // Compares data first and then status, each through Intrinsics.areEqual, which treats two
         // nulls as equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, that.data)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.status, that.status);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object value = this.data;
      int lastHash = 0;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // If data and status are both null the hash is 0. Otherwise data's hash * 31 plus status's
      // hash, wrapping on overflow.
      hash *= 31;
      value = this.status;
      if (value != null) {
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   @Override
   public final String toString() {
      CalendarData data = this.data;
      ApiStatus status = this.status;
      StringBuilder builder = new StringBuilder();
      // The text is labelled DataTimeModel. Nested values print through their own toString, and a
      // null prints as null.
      builder.append("DataTimeModel(data=");
      builder.append(data);
      builder.append(", status=");
      builder.append(status);
      builder.append(")");
      return builder.toString();
   }
}
