package app.di;

import cache.ChatFeatureB;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryB implements a_2<ChatFeatureB> {
    private final ModelFactory component;

    public ChatFactoryB(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryB create(ModelFactory component) {
        return new ChatFactoryB(component);
    }

    public static ChatFeatureB provideChatFeatureB(ModelFactory component) {
        return b_2.c(component.provideLargeCache());
    }

    @Override
    public ChatFeatureB get() {
        // Calls provideLargeCache() each time; this class keeps no instance.
        return provideChatFeatureB(component);
    }
}
