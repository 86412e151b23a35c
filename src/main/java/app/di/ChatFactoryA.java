package app.di;

import cache.AssignmentsCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryA implements Provider<AssignmentsCache> {
    private final ModelFactory component;

    public ChatFactoryA(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryA create(ModelFactory component) {
        return new ChatFactoryA(component);
    }

    public static AssignmentsCache provideChatFeatureA(ModelFactory component) {
        return Preconditions.checkNotNullFromProvides(component.provideSmallCache());
    }

    @Override
    public AssignmentsCache get() {
        // Calls provideSmallCache() each time; this class keeps no instance.
        return provideChatFeatureA(component);
    }
}
