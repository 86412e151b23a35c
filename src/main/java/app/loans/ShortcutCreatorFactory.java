/*
 * A provider that builds a new ShortcutCreator on each get() from the application and an
 * ImageLoader taken from its two held providers. create() and newInstance() are static shortcuts
 * to the factory constructor and to the ShortcutCreator constructor.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ShortcutCreatorFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider imageLoaderProvider;

  public ShortcutCreatorFactory(Provider applicationProvider,
      Provider imageLoaderProvider) {
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ShortcutCreator get() {
    // The casts throw ClassCastException if either provider yields another type; ImageLoader comes
    // from this same package.
    return newInstance((GlobalApplication) applicationProvider.get(), (ImageLoader) imageLoaderProvider.get());
  }

  public static ShortcutCreatorFactory create(Provider applicationProvider,
      Provider imageLoaderProvider) {
    return new ShortcutCreatorFactory(applicationProvider, imageLoaderProvider);
  }

  public static ShortcutCreator newInstance(GlobalApplication application, ImageLoader imageLoader) {
    return new ShortcutCreator(application, imageLoader);
  }
}
