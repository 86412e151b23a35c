package app.di.forms;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import dl.a_2;

/**
 * Provides CustomStringsLoader, despite the class name.
 */
public final class CustomFormRepositoryProvider implements a_2<CustomStringsLoader> {
  private final a_2<GlobalApplication> applicationProvider;

  private final a_2<ApiClients> repositoryProvider;

  public CustomFormRepositoryProvider(a_2<GlobalApplication> applicationProvider,
      a_2<ApiClients> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CustomFormRepositoryProvider create(
      a_2<GlobalApplication> applicationProvider,
      a_2<ApiClients> repositoryProvider) {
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
