package app.rss;

import javax.inject.Provider;

/**
 * Wraps whatever RssDao the inner provider yields in a new RssCache on every get().
 */
public final class DaoProvider implements Provider {
  private final Provider daoProvider;

  public DaoProvider(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RssCache get() {
    return newInstance((RssDao) daoProvider.get());
  }

  public static DaoProvider create(Provider daoProvider) {
    return new DaoProvider(daoProvider);
  }

  public static RssCache newInstance(RssDao dao) {
    return new RssCache(dao);
  }
}
