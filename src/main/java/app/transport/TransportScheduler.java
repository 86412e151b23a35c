package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Takes events for a transport and reports through the callback once each is handed off.
 */
public interface TransportScheduler {
    void send(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback);
}
