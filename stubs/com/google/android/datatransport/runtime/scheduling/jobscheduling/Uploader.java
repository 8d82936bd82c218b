// Stand-in for datatransport's Uploader (not served): only its client-metrics store (i).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public final class Uploader {
    public final ClientHealthMetricsStore i;

    public Uploader(ClientHealthMetricsStore i) {
        this.i = i;
    }
}
