package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

/**
 * Creates a new ShortcutCreator on every get(). The first provider must yield a GlobalApplication
 * and the second an ImageLoader, or the casts in get() throw.
 */
public final class ComponentFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider depProvider;

  public ComponentFactory(Provider applicationProvider,
      Provider depProvider) {
    this.applicationProvider = applicationProvider;
    this.depProvider = depProvider;
  }

  @Override
  public ShortcutCreator get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (ImageLoader) depProvider.get());
  }

  public static ComponentFactory create(Provider applicationProvider,
      Provider depProvider) {
    return new ComponentFactory(applicationProvider, depProvider);
  }

  public static ShortcutCreator newInstance(GlobalApplication application, ImageLoader dep) {
    return new ShortcutCreator(application, dep);
  }
}
