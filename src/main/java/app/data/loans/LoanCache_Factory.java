package app.data.loans;

import javax.inject.Provider;

/**
 * Provides LoanCache. Each get() wraps a freshly fetched LoanDao in a new cache.
 */
public final class LoanCache_Factory implements Provider<LoanCache> {
  private final Provider<LoanDao> provider;

  public LoanCache_Factory(Provider<LoanDao> provider) {
    this.provider = provider;
  }

  public static LoanCache_Factory create(Provider<LoanDao> provider) {
    return new LoanCache_Factory(provider);
  }

  public static LoanCache newInstance(LoanDao dao) {
    return new LoanCache(dao);
  }

  @Override
  public LoanCache get() {
    return newInstance(provider.get());
  }
}
