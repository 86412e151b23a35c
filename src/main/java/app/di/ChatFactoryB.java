package app.di;

import cache.ChatFeatureB;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryB implements Provider<ChatFeatureB> {
    private final ModelFactory component;

    public ChatFactoryB(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryB create(ModelFactory component) {
        return new ChatFactoryB(component);
    }

    public static ChatFeatureB provideChatFeatureB(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideLargeCache());
    }

    @Override
    public ChatFeatureB get() {
        // Calls provideLargeCache() each time; this class keeps no instance.
        return provideChatFeatureB(component);
    }
}
