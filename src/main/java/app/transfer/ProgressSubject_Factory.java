/*
 * Supplies ProgressSubject objects: get() defers to the static newInstance, which constructs a
 * fresh subject on every call, so the factory keeps no state of its own.
 */
package app.transfer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressSubject_Factory implements Provider<ProgressSubject> {
  public ProgressSubject_Factory() {
  }

  @Override
  public ProgressSubject get() {
    return newInstance();
  }

  public static ProgressSubject_Factory create() {
    return new ProgressSubject_Factory();
  }

  public static ProgressSubject newInstance() {
    return new ProgressSubject();
  }
}
