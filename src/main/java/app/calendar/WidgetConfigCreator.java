/*
 * Parcelable creator that rebuilds a WidgetConfig from a Parcel, rejecting a null parcel through
 * checkNotNullParameter, and allocates WidgetConfig arrays whose slots all start null.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.dashboard.glassify.models.WidgetConfig;

public final class WidgetConfigCreator implements Parcelable.Creator<WidgetConfig> {
   @Override
   public final WidgetConfig createFromParcel(Parcel parcel) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new WidgetConfig(parcel);
   }

   @Override
   public final WidgetConfig[] newArray(int size) {
      return new WidgetConfig[size];
   }
}
