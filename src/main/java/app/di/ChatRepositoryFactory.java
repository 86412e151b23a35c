/*
 * Supplies a ChatRepository by fetching a ChatDatabase from its provider and passing it to the
 * module's provideChatDao, whose return value is typed here as ChatRepository. Nothing is stored
 * between calls, only the module and provider given at construction.
 */
package app.di;

import app.chat.ChatRepository;
import com.ralmetia.chat.data.ChatDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatRepositoryFactory implements Provider<ChatRepository> {
    private final DatabaseModule module;

    private final Provider<ChatDatabase> provider;

    public ChatRepositoryFactory(DatabaseModule module, Provider<ChatDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatRepositoryFactory create(DatabaseModule module,
            Provider<ChatDatabase> provider) {
        return new ChatRepositoryFactory(module, provider);
    }

    public static ChatRepository provideChatRepository(DatabaseModule module, ChatDatabase database) {
        // Throws NullPointerException if provideChatDao returns null.
        return Preconditions.checkNotNullFromProvides(module.provideChatDao(database));
    }

    @Override
    public ChatRepository get() {
        return provideChatRepository(module, provider.get());
    }
}
