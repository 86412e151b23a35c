/*
 * Supplies Billing objects, which take no arguments; every get() builds a new one, and all of them
 * share visit counts through the same preferences file.
 */
package billing;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Billing_Factory implements Provider<Billing> {
  public Billing_Factory() {
  }

  @Override
  public Billing get() {
    return newInstance();
  }

  public static Billing_Factory create() {
    return new Billing_Factory();
  }

  public static Billing newInstance() {
    return new Billing();
  }
}
