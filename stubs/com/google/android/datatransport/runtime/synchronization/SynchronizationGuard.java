// Stand-in for datatransport's SynchronizationGuard (not served): runs a critical section (f)
// while the event store is locked.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T f();
    }
}
