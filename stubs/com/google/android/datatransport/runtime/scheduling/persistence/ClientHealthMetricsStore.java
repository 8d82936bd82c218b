// Stand-in for datatransport's ClientHealthMetricsStore (not served): b reads the client's
// delivery metrics, d resets them once they were sent.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object b();

    void d();
}
