/*
 * Turns a ChatComposeDatabase into a ChatStore: get() pulls the database from its provider and
 * passes it to the module's provideChatComposeDao, and that result is returned as the ChatStore.
 * The database provider is resolved before the module is called, so a failure there stops the
 * chain before any store is built.
 */
package app.di;

import app.chat.ChatStore;
import com.ralmetia.chat.data.ChatComposeDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatComposeRepositoryFactory implements Provider<ChatStore> {
    private final DatabaseModule module;

    private final Provider<ChatComposeDatabase> provider;

    public ChatComposeRepositoryFactory(DatabaseModule module, Provider<ChatComposeDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatComposeRepositoryFactory create(DatabaseModule module,
            Provider<ChatComposeDatabase> provider) {
        return new ChatComposeRepositoryFactory(module, provider);
    }

    public static ChatStore provideChatComposeRepository(DatabaseModule module,
            ChatComposeDatabase database) {
        // A null result raises NullPointerException rather than reaching callers.
        return Preconditions.checkNotNullFromProvides(module.provideChatComposeDao(database));
    }

    @Override
    public ChatStore get() {
        return provideChatComposeRepository(module, provider.get());
    }
}
