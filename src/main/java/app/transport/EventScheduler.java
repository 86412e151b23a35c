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
 * it through eventExecutor.
 */
public class EventScheduler implements EntityType {

    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final EventStore eventStore;
    private final SynchronizationGuard eventExecutor;


    public EventScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard eventExecutor) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.eventExecutor = eventExecutor;
    }

    /**
     * Stores the event, then tells the work scheduler with 1. The null return only lets it serve
     * as a value-returning lambda.
     */
    private Object persistEvent(TransportContext stateDefinition, EventInternal event) {
        eventStore.persist(stateDefinition, event);
        workScheduler.schedule(stateDefinition, 1);
        return null;
    }

    private void scheduleEvent(TransportContext stateDefinition, TransportScheduleCallback callback, EventInternal event) {
        try {
            TransportBackend backend = backendRegistry.get(stateDefinition.getBackendName());
            // Unknown backend name: the callback gets an IllegalArgumentException and nothing is
            // stored.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", stateDefinition.getBackendName());
                logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            EventInternal backendEvent = backend.decorate(event);
            eventExecutor.runCriticalSection(() -> persistEvent(stateDefinition, backendEvent));
            // Runs once eventExecutor.b returns, so success means the event was handed off, not
            // necessarily stored.
            callback.onSchedule(null);
        } catch (Exception e) {
            // Lookup, conversion or hand-off errors go to the callback, never to send's caller.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void send(TransportContext stateDefinition, EventInternal event, TransportScheduleCallback callback) {
        // Returns right after queuing; outcomes arrive only through the callback.
        executor.execute(() -> scheduleEvent(stateDefinition, callback, event));
    }
}
