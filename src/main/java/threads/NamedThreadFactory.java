/*
 * A thread factory that names its threads worker-1, worker-2 and so on, counted per factory
 * instance, each with the daemon flag given at construction.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbered worker threads, daemon or not.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so threads made at the same time still get distinct numbers.
        Thread thread = new Thread(runnable, "worker-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
