/*
 * A ContactsCache provider with no dependencies. Each get() or newInstance() call constructs a new
 * cache that starts with an empty contact list.
 */
package cache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsCache_Factory implements Provider<ContactsCache> {
  public ContactsCache_Factory() {
  }

  @Override
  public ContactsCache get() {
    return newInstance();
  }

  public static ContactsCache_Factory create() {
    return new ContactsCache_Factory();
  }

  public static ContactsCache newInstance() {
    return new ContactsCache();
  }
}
