/*
 * Builds FormRequestRepository objects for injection from five providers: the in-memory form
 * request cache, the CustomFormDao, API clients, session storage and the analytics tracker. The
 * constructor only stores the providers. get() asks each provider for a value and passes the
 * values to newInstance in the repository constructor's order.
 */
package app.data.forms;

import cache.InMemoryFormRequestCache;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import api.ApiClients;

import javax.inject.Provider;

public final class FormRequestRepository_Factory implements Provider<FormRequestRepository> {
  /**
   * Providers are kept rather than their values, so each get() reads current values from them.
   */
  private final Provider<InMemoryFormRequestCache> inMemoryFormRequestCacheProvider;

  private final Provider<CustomFormDao> customFormDaoProvider;

  private final Provider<ApiClients> apiClientsProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public FormRequestRepository_Factory(Provider<InMemoryFormRequestCache> inMemoryFormRequestCacheProvider,
      Provider<CustomFormDao> customFormDaoProvider, Provider<ApiClients> apiClientsProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.inMemoryFormRequestCacheProvider = inMemoryFormRequestCacheProvider;
    this.customFormDaoProvider = customFormDaoProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static entry point that only wraps the five providers; it builds no repository.
   */
  public static FormRequestRepository_Factory create(Provider<InMemoryFormRequestCache> inMemoryFormRequestCacheProvider,
      Provider<CustomFormDao> customFormDaoProvider, Provider<ApiClients> apiClientsProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FormRequestRepository_Factory(inMemoryFormRequestCacheProvider, customFormDaoProvider, apiClientsProvider, sessionStorageProvider, analyticsTrackerProvider);
  }

  /**
   * Builds a repository from ready values without any provider. The argument order is cache, DAO,
   * API clients, session storage, analytics tracker.
   */
  public static FormRequestRepository newInstance(InMemoryFormRequestCache inMemoryFormRequestCache, CustomFormDao customFormDao, ApiClients apiClients, SessionStorage sessionStorage, AnalyticsTracker analyticsTracker) {
    return new FormRequestRepository(inMemoryFormRequestCache, customFormDao, apiClients, sessionStorage, analyticsTracker);
  }

  @Override
  public FormRequestRepository get() {
    return newInstance(inMemoryFormRequestCacheProvider.get(), customFormDaoProvider.get(), apiClientsProvider.get(), sessionStorageProvider.get(), analyticsTrackerProvider.get());
  }
}
