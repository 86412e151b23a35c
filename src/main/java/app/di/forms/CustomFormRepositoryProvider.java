package app.di.forms;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import javax.inject.Provider;

/**
 * Provides CustomStringsLoader, despite the class name.
 */
public final class CustomFormRepositoryProvider implements Provider<CustomStringsLoader> {
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<ApiClients> repositoryProvider;

  public CustomFormRepositoryProvider(Provider<GlobalApplication> applicationProvider,
      Provider<ApiClients> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CustomFormRepositoryProvider create(
      Provider<GlobalApplication> applicationProvider,
      Provider<ApiClients> repositoryProvider) {
    return new CustomFormRepositoryProvider(applicationProvider, repositoryProvider);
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
