package app.di;

import cache.ChatFeatureE;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryE implements a_2<ChatFeatureE> {
    private final ModelFactory component;

    public ChatFactoryE(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryE create(ModelFactory component) {
        return new ChatFactoryE(component);
    }

    public static ChatFeatureE provideChatFeatureE(ModelFactory component) {
        return b_2.c(component.provideBuffer());
    }

    @Override
    public ChatFeatureE get() {
        // Calls provideBuffer() each time; this class keeps no instance.
        return provideChatFeatureE(component);
    }
}
