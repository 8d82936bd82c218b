package com.android.billingclient.api;

/** Stand-in for Play Billing's PurchaseHistoryRecord (not served): the build names only the type. */
public final class PurchaseHistoryRecord {
}
