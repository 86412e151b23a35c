package app.di;

import cache.ChatFeatureD;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryD implements Provider<ChatFeatureD> {
    private final ModelFactory component;

    public ChatFactoryD(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryD create(ModelFactory component) {
        return new ChatFactoryD(component);
    }

    public static ChatFeatureD provideChatFeatureD(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideQueue());
    }

    @Override
    public ChatFeatureD get() {
        // Calls provideQueue() each time; this class keeps no instance.
        return provideChatFeatureD(component);
    }
}
