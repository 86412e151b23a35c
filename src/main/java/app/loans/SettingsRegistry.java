/*
 * An in-memory, insertion-ordered map from a LoanKey's guid to a LoanAppStatus. get and put
 * resolve the key the same way, so a null key and a key with a null guid share one entry.
 */
package app.loans;

import app.loan.LoanAppStatus;
import app.loan.LoanKey;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsRegistry {
  private final Map entries = new LinkedHashMap();

  // Entries without a key or guid are stored under "default".
  public final LoanAppStatus get(LoanKey key) {
    Map map = entries;
    String id;
    if(key == null || (id = key.getGuid()) == null) {
      id = "default";
    }

    // Yields null when nothing has been put under that id.
    return (LoanAppStatus)map.get(id);
  }

  public final void put(LoanKey key, LoanAppStatus settings) {
    Map map = entries;
    String id;
    if(key == null || (id = key.getGuid()) == null) {
      id = "default";
    }

    // Putting under an existing id replaces the stored status.
    map.put(id, settings);
  }

  public final void clear() {
    entries.clear();
  }
}
