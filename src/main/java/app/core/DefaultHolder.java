package app.core;

import oo.h0_2;
import oo.x0_2;

public abstract class DefaultHolder {
    private static final h0_2 defaultInstance = x0_2.b();

    /**
     * Empty on purpose: calling it forces the static instance to be created.
     */
    public static final void initialize() {
    }

    public static final h0_2 getInstance() {
        return defaultInstance;
    }
}
