// Stand-in for datatransport's TransportContext (not served): where events go; only its type is used.
package com.google.android.datatransport.runtime;

public final class TransportContext {
}
