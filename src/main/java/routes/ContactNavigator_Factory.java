/*
 * Supplies ContactNavigator objects through javax.inject's Provider; it needs no dependencies, and
 * each get call builds a new navigator through newInstance.
 */
package routes;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactNavigator_Factory implements Provider<ContactNavigator> {
  public ContactNavigator_Factory() {
  }

  @Override
  public ContactNavigator get() {
    return newInstance();
  }

  public static ContactNavigator_Factory create() {
    return new ContactNavigator_Factory();
  }

  public static ContactNavigator newInstance() {
    return new ContactNavigator();
  }
}
