/*
 * Static helpers that set the analytics tracker, custom strings loader and permissions of an
 * SNAppCompatActivity, plus the custom strings loader of a HomeActivity, each through one setter.
 */
package base;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivityInjector {
  private BaseActivityInjector() {
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  // This overloads the method below, and Java picks the overload from the argument's declared
  // type; this one stores the loader through setContactsStore.
  public static void injectCustomStringsLoader(com.ralmetia.contacts.controllers.HomeActivity instance, app.di.forms.CustomStringsLoader contactsStore) {
    instance.setContactsStore(contactsStore);
  }

  public static void injectCustomStringsLoader(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  public static void injectUserPermissions(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
