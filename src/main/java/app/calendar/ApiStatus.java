/*
 * Gson model for a status object read from the "code" and "message" JSON keys, with value
 * equality: equals and hashCode treat both fields null-safely, and toString prints them as
 * Status(code=..., message=...). Only code has a getter.
 */
package app.calendar;

import com.google.gson.annotations.SerializedName;

public final class ApiStatus {
   @SerializedName("code")
   private Integer code;
   @SerializedName("message")
   private String message;

   public final Integer getCode() {
      return this.code;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApiStatus)) {
         return false;
      } else {
         ApiStatus that = (ApiStatus)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      Integer code = this.code;
      int messageHash = 0;
      int codeHash = code == null ? 0 : code.hashCode();
      String message = this.message;
      if (message != null) {
         messageHash = message.hashCode();
      }

      // Hash is codeHash * 31 + messageHash with null counted as 0; for example code 0 and a null
      // message give 0 * 31 + 0 = 0.
      return codeHash * 31 + messageHash;
   }

   @Override
   public final String toString() {
      Integer code = this.code;
      String message = this.message;
      StringBuilder builder = new StringBuilder("Status(code=");
      builder.append(code);
      builder.append(", message=");
      builder.append(message);
      builder.append(")");
      return builder.toString();
   }
}
