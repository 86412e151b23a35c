/*
 * Exposes the AssignmentsCache returned by ModelFactory's provideAssignmentsCache() as a Provider,
 * checking the value for null on each request.
 */
package app.di;

import cache.AssignmentsCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AssignmentsCacheFactory implements Provider<AssignmentsCache> {
    private final ModelFactory component;

    public AssignmentsCacheFactory(ModelFactory component) {
        this.component = component;
    }

    public static AssignmentsCacheFactory create(ModelFactory component) {
        return new AssignmentsCacheFactory(component);
    }

    public static AssignmentsCache provideAssignmentsCache(ModelFactory component) {
        // checkNotNullFromProvides throws a NullPointerException when provideAssignmentsCache()
        // returns null, so get() either returns a non-null cache or fails.
        return Preconditions.checkNotNullFromProvides(component.provideAssignmentsCache());
    }

    @Override
    public AssignmentsCache get() {
        // Calls provideAssignmentsCache() each time; this class keeps no instance.
        return provideAssignmentsCache(component);
    }
}
