/*
 * Keeps one shared factory in a holder class and makes a fresh ConfigManager on each get or
 * newInstance call.
 */
package app.auth2;

public final class ConfigManagerFactory implements javax.inject.Provider {

    public static ConfigManagerFactory create() {
        return Holder.getInstance();
    }

    public static ConfigManager newInstance() {
        return new ConfigManager();
    }

    @Override
    public ConfigManager get() {
        return newInstance();
    }

    /**
     * The JVM initializes Holder on its first use, so instance is created lazily and only once,
     * without explicit locking.
     */
    private static abstract class Holder {
        private static final ConfigManagerFactory instance = new ConfigManagerFactory();

        static ConfigManagerFactory getInstance() {
            return instance;
        }
    }
}
