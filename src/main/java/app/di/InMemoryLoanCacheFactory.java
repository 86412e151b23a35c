/*
 * Hands out the InMemoryLoanCache that ModelFactory.provideInMemoryLoanCache returns, via get() or
 * the static method, after a null check. Only the ModelFactory reference is kept, so whether
 * callers share one cache is settled by that method.
 */
package app.di;

import cache.InMemoryLoanCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class InMemoryLoanCacheFactory implements Provider<InMemoryLoanCache> {
    private final ModelFactory component;

    public InMemoryLoanCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static InMemoryLoanCacheFactory create(ModelFactory component) {
        return new InMemoryLoanCacheFactory(component);
    }

    public static InMemoryLoanCache provideInMemoryLoanCache(ModelFactory component) {
        // Throws a NullPointerException if provideInMemoryLoanCache returns null.
        return Preconditions.checkNotNullFromProvides(component.provideInMemoryLoanCache());
    }

    @Override
    public InMemoryLoanCache get() {
        // Calls provideInMemoryLoanCache() each time; this class keeps no instance.
        return provideInMemoryLoanCache(component);
    }
}
