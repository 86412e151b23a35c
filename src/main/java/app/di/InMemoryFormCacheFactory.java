/*
 * Hands out the InMemoryFormCache that ModelFactory.provideInMemoryFormCache returns, via get() or
 * the static method, after a null check. Only the ModelFactory reference is kept, so whether
 * callers share one cache is settled by that method.
 */
package app.di;

import cache.InMemoryFormCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class InMemoryFormCacheFactory implements Provider<InMemoryFormCache> {
    private final ModelFactory component;

    public InMemoryFormCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static InMemoryFormCacheFactory create(ModelFactory component) {
        return new InMemoryFormCacheFactory(component);
    }

    public static InMemoryFormCache provideInMemoryFormCache(ModelFactory component) {
        // Throws a NullPointerException if provideInMemoryFormCache returns null.
        return Preconditions.checkNotNullFromProvides(component.provideInMemoryFormCache());
    }

    @Override
    public InMemoryFormCache get() {
        // Calls provideInMemoryFormCache() each time; this class keeps no instance.
        return provideInMemoryFormCache(component);
    }
}
