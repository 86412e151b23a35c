/*
 * Builds CustomStringsLoader objects from an application provider and an ApiClients provider held
 * under the name repositoryProvider.
 */
package app.di.forms;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import javax.inject.Provider;

/**
 * Provides CustomStringsLoader.
 */
public final class CustomStringsLoader_Factory implements Provider<CustomStringsLoader> {
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<ApiClients> repositoryProvider;

  public CustomStringsLoader_Factory(Provider<GlobalApplication> applicationProvider,
      Provider<ApiClients> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CustomStringsLoader_Factory create(
      Provider<GlobalApplication> applicationProvider,
      Provider<ApiClients> repositoryProvider) {
    return new CustomStringsLoader_Factory(applicationProvider, repositoryProvider);
  }

  public static CustomStringsLoader newInstance(GlobalApplication application,
      ApiClients repository) {
    return new CustomStringsLoader(application, repository);
  }

  @Override
  public CustomStringsLoader get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }
}
