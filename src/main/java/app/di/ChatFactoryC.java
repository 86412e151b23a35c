package app.di;

import cache.ChatFeatureC;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryC implements a_2<ChatFeatureC> {
    private final ModelFactory component;

    public ChatFactoryC(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryC create(ModelFactory component) {
        return new ChatFactoryC(component);
    }

    public static ChatFeatureC provideChatFeatureC(ModelFactory component) {
        return b_2.c(component.provideMediumCache());
    }

    @Override
    public ChatFeatureC get() {
        // Calls provideMediumCache() each time; this class keeps no instance.
        return provideChatFeatureC(component);
    }
}
