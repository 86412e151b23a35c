/*
 * A singleton provider that hands out a new, empty SettingsRegistry on each get(). create()
 * returns one shared RegistryProvider, built on first access to InstanceHolder.
 */
package app.loans;

import javax.inject.Provider;

public final class RegistryProvider implements Provider {
  @Override public SettingsRegistry get() {
    return newRegistry();
  }

  public static RegistryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsRegistry newRegistry() {
    return new SettingsRegistry();
  }

  private static final class InstanceHolder {
    private static final RegistryProvider INSTANCE = new RegistryProvider();
  }
}
