package app.data.forms;

import cache.ChatFeatureC;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import api.ApiClients;

import javax.inject.Provider;

/**
 * Supplies FormRequestRepository, and get() constructs a new one on every call.
 */
public final class LoanSyncerProvider implements Provider<FormRequestRepository> {
  private final Provider<ChatFeatureC> chatFeatureCProvider;

  private final Provider<CustomFormDao> customFormDaoProvider;

  private final Provider<ApiClients> apiClientsProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LoanSyncerProvider(Provider<ChatFeatureC> chatFeatureCProvider,
      Provider<CustomFormDao> customFormDaoProvider, Provider<ApiClients> apiClientsProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.chatFeatureCProvider = chatFeatureCProvider;
    this.customFormDaoProvider = customFormDaoProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static LoanSyncerProvider create(Provider<ChatFeatureC> chatFeatureCProvider,
      Provider<CustomFormDao> customFormDaoProvider, Provider<ApiClients> apiClientsProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoanSyncerProvider(chatFeatureCProvider, customFormDaoProvider, apiClientsProvider, sessionStorageProvider, analyticsTrackerProvider);
  }

  public static FormRequestRepository newInstance(ChatFeatureC chatFeatureC, CustomFormDao customFormDao, ApiClients apiClients, SessionStorage sessionStorage, AnalyticsTracker analyticsTracker) {
    return new FormRequestRepository(chatFeatureC, customFormDao, apiClients, sessionStorage, analyticsTracker);
  }

  @Override
  public FormRequestRepository get() {
    // Argument order must match the FormRequestRepository constructor. Each dependency is fetched
    // from its provider on every get(), so each repository gets whatever those providers return at
    // that moment.
    return newInstance(chatFeatureCProvider.get(), customFormDaoProvider.get(), apiClientsProvider.get(), sessionStorageProvider.get(), analyticsTrackerProvider.get());
  }
}
