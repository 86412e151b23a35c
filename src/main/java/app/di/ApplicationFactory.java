package app.di;

import com.ralmetia.GlobalApplication;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationFactory implements a_2<GlobalApplication> {
    private final ApplicationHolder component;

    public ApplicationFactory(ApplicationHolder component) {
        this.component = component;
    }

    public static ApplicationFactory create(ApplicationHolder component) {
        return new ApplicationFactory(component);
    }

    public static GlobalApplication provideApplication(ApplicationHolder component) {
        return b_2.c(component.getApp());
    }

    @Override
    public GlobalApplication get() {
        // getApp() is read again on each call, and nothing is held here.
        return provideApplication(component);
    }
}
