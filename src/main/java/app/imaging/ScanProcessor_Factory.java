/*
 * Supplies ScanProcessor to dependency injection. It takes no dependencies, and get(), like
 * newInstance(), constructs a new ScanProcessor on every call.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanProcessor_Factory implements Provider<ScanProcessor> {
  public ScanProcessor_Factory() {
  }

  @Override
  public ScanProcessor get() {
    return newInstance();
  }

  public static ScanProcessor_Factory create() {
    return new ScanProcessor_Factory();
  }

  public static ScanProcessor newInstance() {
    return new ScanProcessor();
  }
}
