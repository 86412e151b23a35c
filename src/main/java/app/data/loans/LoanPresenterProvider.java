package app.data.loans;

import dl.a_2;

/**
 * Provides LoanCache, not a presenter. Each get() wraps a freshly fetched LoanDao in a new cache.
 */
public final class LoanPresenterProvider implements a_2<LoanCache> {
  private final a_2<LoanDao> provider;

  public LoanPresenterProvider(a_2<LoanDao> provider) {
    this.provider = provider;
  }

  public static LoanPresenterProvider create(a_2<LoanDao> provider) {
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
