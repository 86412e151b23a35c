package app.di;

import cache.ChatFeatureE;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SharingContentCacheFactory implements Provider<ChatFeatureE> {
    private final ModelFactory component;

    public SharingContentCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static SharingContentCacheFactory create(ModelFactory component) {
        return new SharingContentCacheFactory(component);
    }

    public static ChatFeatureE provideSharingContentCache(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideSharingContentCache());
    }

    @Override
    public ChatFeatureE get() {
        // Calls provideSharingContentCache() each time; this class keeps no instance.
        return provideSharingContentCache(component);
    }
}
