/*
 * Accepts transport events and stores them without blocking the caller. send only queues work on
 * the executor. On that thread, scheduleEvent resolves the backend by the context's name and lets
 * it decorate the event. It then stores the result and requests delivery work inside the guard's
 * critical section. The caller learns the outcome only through the callback: null on success,
 * otherwise the exception.
 */
package app.transport;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.backends.TransportBackend;

/**
 * Looks up the event's backend and converts the event off the caller via executor, then persists
 * it through guard.
 */
public class EventScheduler implements TransportScheduler {

    /**
     * Named after TransportRuntime, so warnings appear under that logger name.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final EventStore eventStore;
    private final SynchronizationGuard guard;


    public EventScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    /**
     * Returns null only because the critical section must yield a value. Persisting before
     * scheduling means the scheduled work finds the event already in the store.
     */
    private Object persistEvent(TransportContext transportContext, EventInternal event) {
        eventStore.persist(transportContext, event);
        workScheduler.schedule(transportContext, 1);
        return null;
    }

    private void scheduleEvent(TransportContext transportContext, TransportScheduleCallback callback, EventInternal event) {
        try {
            TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name is reported to the callback as an
            // IllegalArgumentException instead of being thrown.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            // Decoration happens before entering the guard, so only storing and scheduling run
            // inside it.
            EventInternal backendEvent = backend.decorate(event);
            guard.runCriticalSection(() -> persistEvent(transportContext, backendEvent));
            // Runs once guard.runCriticalSection returns, so success means the event was handed off, not
            // necessarily stored.
            callback.onSchedule(null);
        } catch (Exception e) {
            // Catches failures from lookup, decoration or the guarded write alike and hands them
            // to the callback.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void send(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        executor.execute(() -> scheduleEvent(transportContext, callback, event));
    }
}
