/*
 * Builds ProgressInterceptor objects on demand: get() pulls a ProgressSubject from the held
 * provider and passes it to newInstance, which constructs a new interceptor on every call.
 * create() wraps a provider in a factory, and newInstance lets a caller supply the subject
 * directly.
 */
package app.transfer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressInterceptor_Factory implements Provider<ProgressInterceptor> {
  private final Provider<app.transfer.ProgressSubject> streamProvider;

  public ProgressInterceptor_Factory(Provider<app.transfer.ProgressSubject> streamProvider) {
    this.streamProvider = streamProvider;
  }

  @Override
  public ProgressInterceptor get() {
    return newInstance(streamProvider.get());
  }

  public static ProgressInterceptor_Factory create(Provider<app.transfer.ProgressSubject> streamProvider) {
    return new ProgressInterceptor_Factory(streamProvider);
  }

  public static ProgressInterceptor newInstance(app.transfer.ProgressSubject stream) {
    return new ProgressInterceptor(stream);
  }
}
