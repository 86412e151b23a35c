package app.di;

import cache.ChatFeatureC;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryC implements Provider<ChatFeatureC> {
    private final ModelFactory component;

    public ChatFactoryC(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryC create(ModelFactory component) {
        return new ChatFactoryC(component);
    }

    public static ChatFeatureC provideChatFeatureC(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideMediumCache());
    }

    @Override
    public ChatFeatureC get() {
        // Calls provideMediumCache() each time; this class keeps no instance.
        return provideChatFeatureC(component);
    }
}
