/*
 * Static helpers that give a ProspectViewModel its RssCache and FeedRepository, each through one
 * setter (setRssCache, setRssPuller) on the passed instance.
 */
package norriria;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProspectViewModel_MembersInjector {
  private ProspectViewModel_MembersInjector() {
  }

  public static void injectRssCache(norriria.ProspectViewModel instance, app.rss.RssCache rssCache) {
    instance.setRssCache(rssCache);
  }

  public static void injectRssPuller(norriria.ProspectViewModel instance, app.rss.FeedRepository rssPuller) {
    instance.setRssPuller(rssPuller);
  }
}
