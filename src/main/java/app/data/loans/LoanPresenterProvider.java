package app.data.loans;

import javax.inject.Provider;

/**
 * Provides LoanCache, not a presenter. Each get() wraps a freshly fetched LoanDao in a new cache.
 */
public final class LoanPresenterProvider implements Provider<LoanCache> {
  private final Provider<LoanDao> provider;

  public LoanPresenterProvider(Provider<LoanDao> provider) {
    this.provider = provider;
  }

  public static LoanPresenterProvider create(Provider<LoanDao> provider) {
    return new LoanPresenterProvider(provider);
  }

  public static LoanCache newInstance(LoanDao dao) {
    return new LoanCache(dao);
  }

  @Override
  public LoanCache get() {
    return newInstance(provider.get());
  }
}
