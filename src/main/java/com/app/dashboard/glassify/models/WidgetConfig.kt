/*
 * Holds per-widget settings in a mutable data class that Android can flatten into a Parcel and
 * rebuild. writeToParcel writes each property in declaration order, and the Parcel constructor
 * reads them back in exactly that order with matching types. Any field that is added, removed or
 * reordered must change in both places, or every later value is read from the wrong bytes. The
 * CREATOR companion is the entry point Android uses to rebuild instances.
 */
package com.app.dashboard.glassify.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Properties omitted at construction take the defaults listed here. The dateTime default is
 * evaluated per instance, so each config built without it records the current epoch milliseconds.
 */
data class WidgetConfig(

    var widgetId: Int,
    var mode: Int = 3,
    var isViewHidden: Boolean = true,
    var size1: Int = 100,
    var size2: Int = 100,
    var isArabic: Boolean = false,
    var isHijri: Boolean = false,
    var isDual: Boolean = false,
    var shouldButtonHide: Boolean = false,
    var shouldDateHide: Boolean = false,
    var isLoaded: Boolean = false,
    var h: Int = 0,
    var w: Int = 0,
    var dateTime: Long = System.currentTimeMillis(),
    var clazzName: String = "",
    var shouldShowWifiIndicator: Boolean = false,
    var colorTint: Int = 0x00000000,
    var hijriOffSet: Int = 0,

    ) : Parcelable {
    /**
     * Reads the values back in write order. Each boolean byte is compared against zero, so the 1
     * written for true reads back as true, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(widgetId)
        parcel.writeInt(mode)
        parcel.writeByte(if (isViewHidden) 1 else 0)
        parcel.writeInt(size1)
        parcel.writeInt(size2)
        parcel.writeByte(if (isArabic) 1 else 0)
        parcel.writeByte(if (isHijri) 1 else 0)
        parcel.writeByte(if (isDual) 1 else 0)
        parcel.writeByte(if (shouldButtonHide) 1 else 0)
        parcel.writeByte(if (shouldDateHide) 1 else 0)
        parcel.writeByte(if (isLoaded) 1 else 0)
        parcel.writeInt(h)
        parcel.writeInt(w)
        parcel.writeLong(dateTime)
        parcel.writeString(clazzName)
        parcel.writeByte(if (shouldShowWifiIndicator) 1 else 0)
        parcel.writeInt(colorTint)
        parcel.writeInt(hijriOffSet)
    }

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetConfig> {
        override fun createFromParcel(parcel: Parcel): WidgetConfig {
            return WidgetConfig(parcel)
        }

        override fun newArray(size: Int): Array<WidgetConfig?> {
            return arrayOfNulls(size)
        }
    }
}
