// Stand-in for datatransport's WorkInitializer (not served): its event store (b) and the scheduler
// (c) that reschedules every stored context at start.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializer {
    public final EventStore b;
    public final WorkScheduler c;

    public WorkInitializer(EventStore b, WorkScheduler c) {
        this.b = b;
        this.c = c;
    }
}
