/*
 * Hands out the InMemoryFormRequestCache that ModelFactory.provideFormRequestCache returns, via
 * get() or the static method, after a null check. Only the ModelFactory reference is kept, so
 * whether callers share one cache is settled by that method.
 */
package app.di;

import cache.InMemoryFormRequestCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FormRequestCacheFactory implements Provider<InMemoryFormRequestCache> {
    private final ModelFactory component;

    public FormRequestCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static FormRequestCacheFactory create(ModelFactory component) {
        return new FormRequestCacheFactory(component);
    }

    public static InMemoryFormRequestCache provideFormRequestCache(ModelFactory component) {
        // Throws a NullPointerException if provideFormRequestCache returns null.
        return Preconditions.checkNotNullFromProvides(component.provideFormRequestCache());
    }

    @Override
    public InMemoryFormRequestCache get() {
        // Calls provideFormRequestCache() each time; this class keeps no instance.
        return provideFormRequestCache(component);
    }
}
