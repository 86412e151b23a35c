/*
 * Supplies a SharingContentCache on demand by delegating to the held ModelFactory's
 * provideSharingContentCache method.
 */
package app.di;

import cache.SharingContentCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SharingContentCacheFactory implements Provider<SharingContentCache> {
    private final ModelFactory component;

    public SharingContentCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static SharingContentCacheFactory create(ModelFactory component) {
        return new SharingContentCacheFactory(component);
    }

    public static SharingContentCache provideSharingContentCache(ModelFactory component) {
        // Preconditions rejects a null result, so a ModelFactory that returns null fails at
        // injection rather than later.
        return Preconditions.checkNotNullFromProvides(component.provideSharingContentCache());
    }

    @Override
    public SharingContentCache get() {
        // Calls provideSharingContentCache() each time; this class keeps no instance.
        return provideSharingContentCache(component);
    }
}
