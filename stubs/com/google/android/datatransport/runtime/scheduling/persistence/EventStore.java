// Stand-in for datatransport's EventStore (not served): i removes the events that are too old and
// gives their count; Z gives the transport contexts that still have events.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    int i();

    Iterable<TransportContext> Z();
}
