package app.transport;

import i8.u_2;
import i8.i_2;
import i8.p_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import g8.h_2;

import p8.x_2;

import q8.d_2;

import r8.a_2;

import j8.m_2;

/**
 * Looks up the event's backend and converts the event off the caller via executor, then persists
 * it through eventExecutor.
 */
public class EventScheduler implements EntityType {

    private static final Logger logger = Logger.getLogger(u_2.class.getName());

    private final Executor executor;
    private final j8.e_2 backendRegistry;
    private final x_2 workScheduler;
    private final d_2 eventStore;
    private final a_2 eventExecutor;


    public EventScheduler(Executor executor, j8.e_2 backendRegistry, x_2 workScheduler, d_2 eventStore, a_2 eventExecutor) {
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
    private Object persistEvent(p_2 stateDefinition, i_2 event) {
        eventStore.S0(stateDefinition, event);
        workScheduler.b(stateDefinition, 1);
        return null;
    }

    private void scheduleEvent(p_2 stateDefinition, h_2 callback, i_2 event) {
        try {
            m_2 backend = backendRegistry.a(stateDefinition.b());
            // Unknown backend name: the callback gets an IllegalArgumentException and nothing is
            // stored.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", stateDefinition.b());
                logger.warning(message);
                callback.a(new IllegalArgumentException(message));
                return;
            }
            i_2 backendEvent = backend.a(event);
            eventExecutor.b(() -> persistEvent(stateDefinition, backendEvent));
            // Runs once eventExecutor.b returns, so success means the event was handed off, not
            // necessarily stored.
            callback.a(null);
        } catch (Exception e) {
            // Lookup, conversion or hand-off errors go to the callback, never to send's caller.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.a(e);
        }
    }

    @Override
    public void send(p_2 stateDefinition, i_2 event, h_2 callback) {
        // Returns right after queuing; outcomes arrive only through the callback.
        executor.execute(() -> scheduleEvent(stateDefinition, callback, event));
    }
}
