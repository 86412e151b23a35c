/*
 * Hands out the GlobalApplication held by an ApplicationHolder. It reads the application through
 * getApp() on every get() call and checks it for null. It depends on no other provider, only on
 * the holder given at construction.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationFactory implements Provider<GlobalApplication> {
    private final ApplicationHolder component;

    public ApplicationFactory(ApplicationHolder component) {
        this.component = component;
    }

    public static ApplicationFactory create(ApplicationHolder component) {
        return new ApplicationFactory(component);
    }

    public static GlobalApplication provideApplication(ApplicationHolder component) {
        // A null from getApp() raises NullPointerException here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(component.getApp());
    }

    @Override
    public GlobalApplication get() {
        return provideApplication(component);
    }
}
