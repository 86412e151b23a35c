/*
 * Supplies a ChatDatabase by asking DatabaseModule.provideChatDatabase for one, using the
 * GlobalApplication taken from the provider on each get() call. The static provideChatDatabase
 * runs the same step for callers that already hold both arguments.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.data.ChatDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatDatabaseFactory implements Provider<ChatDatabase> {
    private final DatabaseModule module;

    private final Provider<GlobalApplication> provider;

    public ChatDatabaseFactory(DatabaseModule module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatDatabaseFactory create(DatabaseModule module,
            Provider<GlobalApplication> provider) {
        return new ChatDatabaseFactory(module, provider);
    }

    public static ChatDatabase provideChatDatabase(DatabaseModule module, GlobalApplication application) {
        // A null database from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideChatDatabase(application));
    }

    @Override
    public ChatDatabase get() {
        return provideChatDatabase(module, provider.get());
    }
}
