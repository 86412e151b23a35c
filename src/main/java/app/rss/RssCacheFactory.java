/*
 * A provider that wraps the RssDao from its one held provider in a new RssCache on each get().
 * newInstance builds the cache directly from a DAO already in hand.
 */
package app.rss;

import javax.inject.Provider;

public final class RssCacheFactory implements Provider {
  private final Provider daoProvider;

  public RssCacheFactory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RssCache get() {
    return newInstance((RssDao) daoProvider.get());
  }

  public static RssCacheFactory create(Provider daoProvider) {
    return new RssCacheFactory(daoProvider);
  }

  public static RssCache newInstance(RssDao dao) {
    return new RssCache(dao);
  }
}
