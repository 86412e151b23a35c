package app.di;

import cache.ChatFeatureE;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryE implements Provider<ChatFeatureE> {
    private final ModelFactory component;

    public ChatFactoryE(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryE create(ModelFactory component) {
        return new ChatFactoryE(component);
    }

    public static ChatFeatureE provideChatFeatureE(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideBuffer());
    }

    @Override
    public ChatFeatureE get() {
        // Calls provideBuffer() each time; this class keeps no instance.
        return provideChatFeatureE(component);
    }
}
