package app.di;

import cache.AssignmentsCache;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatFactoryA implements a_2<AssignmentsCache> {
    private final ModelFactory component;

    public ChatFactoryA(ModelFactory component) {
        this.component = component;
    }

    public static ChatFactoryA create(ModelFactory component) {
        return new ChatFactoryA(component);
    }

    public static AssignmentsCache provideChatFeatureA(ModelFactory component) {
        return b_2.c(component.provideSmallCache());
    }

    @Override
    public AssignmentsCache get() {
        // Calls provideSmallCache() each time; this class keeps no instance.
        return provideChatFeatureA(component);
    }
}
