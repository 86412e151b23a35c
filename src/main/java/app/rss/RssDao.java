/*
 * A storage contract for feed items keyed by an int type: bulk insert, delete by type or delete
 * all, and an observable read per type.
 */
package app.rss;

import androidx.lifecycle.LiveData;

import feed.FeedItem;

import java.util.List;

public interface RssDao {
  void insert(List<FeedItem> list);

  void deleteByType(int type);

  void deleteAll();

  LiveData<List<FeedItem>> findByType(int type);
}
