package app.di;

import cache.ChatFeatureD;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryD implements a_2<ChatFeatureD> {
    private final ModelFactory component;

    public ChatFactoryD(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryD create(ModelFactory component) {
        return new ChatFactoryD(component);
    }

    public static ChatFeatureD provideChatFeatureD(ModelFactory component) {
        return b_2.c(component.provideQueue());
    }

    @Override
    public ChatFeatureD get() {
        // Calls provideQueue() each time; this class keeps no instance.
        return provideChatFeatureD(component);
    }
}
