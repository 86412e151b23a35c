/*
 * Supplies LoanSerializers through the javax.inject Provider interface, building a new instance on
 * every get().
 */
package app.loan;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanSerializers_Factory implements Provider<LoanSerializers> {
  public LoanSerializers_Factory() {
  }

  @Override
  public LoanSerializers get() {
    return newInstance();
  }

  public static LoanSerializers_Factory create() {
    return new LoanSerializers_Factory();
  }

  // Shared by get(), so both paths build through the no-argument constructor.
  public static LoanSerializers newInstance() {
    return new LoanSerializers();
  }
}
