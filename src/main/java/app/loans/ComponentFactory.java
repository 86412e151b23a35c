package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

/**
 * Creates a new ShortcutCreator on every get(). The first provider must yield a GlobalApplication
 * and the second an ImageLoader, or the casts in get() throw.
 */
public final class ComponentFactory implements Provider {
  private final a_2 applicationProvider;

  private final a_2 depProvider;

  public ComponentFactory(a_2 applicationProvider,
      a_2 depProvider) {
    this.applicationProvider = applicationProvider;
    this.depProvider = depProvider;
  }

  @Override
  public ShortcutCreator get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (ImageLoader) depProvider.get());
  }

  public static ComponentFactory create(a_2 applicationProvider,
      a_2 depProvider) {
    return new ComponentFactory(applicationProvider, depProvider);
  }

  public static ShortcutCreator newInstance(GlobalApplication application, ImageLoader dep) {
    return new ShortcutCreator(application, dep);
  }
}
