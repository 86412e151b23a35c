/*
 * Builds AuthInterceptor instances for a javax.inject Provider. Each call to get asks
 * sessionStorageProvider for a SessionStorage and passes it to newInstance, so each call yields a
 * new interceptor. create wraps a provider in a factory, and newInstance builds one directly.
 */
package app.auth3;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthInterceptor_Factory implements Provider<AuthInterceptor> {
  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  public AuthInterceptor_Factory(Provider<app.auth2.SessionStorage> sessionStorageProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(sessionStorageProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<app.auth2.SessionStorage> sessionStorageProvider) {
    return new AuthInterceptor_Factory(sessionStorageProvider);
  }

  public static AuthInterceptor newInstance(app.auth2.SessionStorage sessionStorage) {
    return new AuthInterceptor(sessionStorage);
  }
}
