/*
 * Runs submitted commands one at a time on a delegate executor. execute wraps each command and
 * queues the wrapper under the lock, and it starts draining only when nothing is current.
 * scheduleNext polls the next wrapper, records it as current and hands it to the delegate. Only
 * scheduleNext changes current, so once a wrapper is current, later wrappers run only when
 * scheduleNext is called again. The three constructors fix mode, which changes only the wrapper
 * type and whether command is null-checked.
 */
package app.executor;

import app.dispatch.TaskRunnable;
import app.startup.MultiTaskRunnable;
import app.tasks.TaskExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final Object lock;
    /**
     * Holds wrappers rather than raw commands; it is read and changed only while the lock is held.
     */
    public final ArrayDeque queue;
    /**
     * Non-null while a wrapper has been handed to the delegate. A null value tells execute that
     * draining must be started.
     */
    public Runnable current;

    // Chosen by the constructor; selects how tasks are wrapped.
    public final int mode;

    /**
     * Only this constructor rejects a null executor; the other two store whatever they are given.
     */
    public SerialExecutor(Executor executor) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.delegate = executor;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialExecutor(ExecutorService executor) {
        this.mode = 1;
        this.delegate = executor;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialExecutor(TaskExecutor executor) {
        this.mode = 2;
        this.lock = new Object();
        this.queue = new ArrayDeque();
        this.delegate = executor;
    }

    /**
     * Takes the next queued wrapper, makes it current and hands it to the delegate. An empty queue
     * leaves current null, so the next execute starts draining again. Every mode polls under the
     * lock.
     */
    public final void scheduleNext() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                synchronized (this.lock) {
                    Runnable next = (Runnable) this.queue.poll();
                    this.current = next;
                    if (next != null) {
                        // The delegate is called while the lock is held. A delegate that runs the
                        // wrapper inline therefore runs it under the lock, which is possible
                        // because Java monitors are reentrant.
                        this.delegate.execute(next);
                    }
                }
            } else synchronized (this.lock) {
                Runnable next = (Runnable) this.queue.poll();
                this.current = next;
                if (next != null) {
                    this.delegate.execute(next);
                }
            }
        } else {
            synchronized (this.lock) {
                Runnable next = (Runnable) this.queue.poll();
                this.current = next;
                if (next != null) {
                    this.delegate.execute(next);
                }
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                synchronized (this.lock) {
                    this.queue.add(new MultiTaskRunnable(this, 13, command));
                    // scheduleNext is called while the lock is held and takes the same lock again;
                    // being reentrant, it does not block.
                    if (this.current == null) {
                        scheduleNext();
                    }
                }
            } else {
                synchronized (this.lock) {
                    this.queue.add(new TaskRunnable(16, this, command, false));
                    if (this.current == null) {
                        scheduleNext();
                    }
                }
            }
        } else {
            // Only mode 0 reports a null command with a named-parameter error; the other modes
            // wrap it without checking.
            Intrinsics.checkNotNullParameter(command, "command");
            synchronized (this.lock) {
                this.queue.offer(new MultiTaskRunnable(command, 1, this));
                if (this.current == null) {
                    scheduleNext();
                }
            }
        }
    }
}
