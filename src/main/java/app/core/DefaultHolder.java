/*
 * Holds one shared IO coroutine dispatcher, created at class load; calling the empty initialize()
 * only forces that load.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DefaultHolder {
    private static final CoroutineDispatcher defaultInstance = Dispatchers.getIO();

    public static final void initialize() {
    }

    public static final CoroutineDispatcher getInstance() {
        return defaultInstance;
    }
}
