// Stand-in for datatransport's WorkScheduler (not served): a schedules the upload of a transport
// context's events for the given attempt.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void a(TransportContext context, int attempt);
}
