/*
 * Supplies MessageRepository instances through javax.inject.Provider. Each get() call asks each of
 * the six providers given at construction once and passes their results, in a fixed order, to the
 * MessageRepository constructor. create wraps a set of providers in a new factory, and newInstance
 * builds a repository from objects already in hand.
 */
package app.messages2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageRepository_Factory implements Provider<MessageRepository> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<app.messages.MessagesDao> messagesDAOProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  // The providers are only stored here and none is called, so building the factory obtains no
  // dependencies.
  public MessageRepository_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.messages.MessagesDao> messagesDAOProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.messagesDAOProvider = messagesDAOProvider;
    this.prefsProvider = prefsProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public MessageRepository get() {
    // Each call asks all six providers again, in parameter order, so the repository receives
    // whatever each provider returns at that moment; an exception from any provider passes
    // straight out and no repository is built.
    return newInstance(applicationProvider.get(), snServiceProviderProvider.get(), sessionStorageProvider.get(), messagesDAOProvider.get(), prefsProvider.get(), logUtilsProvider.get());
  }

  public static MessageRepository_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.messages.MessagesDao> messagesDAOProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    return new MessageRepository_Factory(applicationProvider, snServiceProviderProvider, sessionStorageProvider, messagesDAOProvider, prefsProvider, logUtilsProvider);
  }

  // Builds from ready objects in the same order get() uses, without touching any provider.
  public static MessageRepository newInstance(com.ralmetia.GlobalApplication application, api.ApiClients snServiceProvider, app.auth2.SessionStorage sessionStorage, app.messages.MessagesDao messagesDAO, app.prefs.AppPreferences prefs, app.di.providers.AnalyticsTracker logUtils) {
    return new MessageRepository(application, snServiceProvider, sessionStorage, messagesDAO, prefs, logUtils);
  }
}
