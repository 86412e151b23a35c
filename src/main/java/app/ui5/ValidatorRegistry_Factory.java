/*
 * A javax.inject Provider for ValidatorRegistry with no dependencies. get() and newInstance() each
 * build a new ValidatorRegistry, and create() returns a new factory.
 */
package app.ui5;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidatorRegistry_Factory implements Provider<ValidatorRegistry> {
  public ValidatorRegistry_Factory() {
  }

  @Override
  public ValidatorRegistry get() {
    return newInstance();
  }

  public static ValidatorRegistry_Factory create() {
    return new ValidatorRegistry_Factory();
  }

  public static ValidatorRegistry newInstance() {
    return new ValidatorRegistry();
  }
}
