/*
 * Supplies a MessagesDao by fetching a MessagesDatabase from its provider and handing it to
 * DatabaseModule.provideMessagesDao. The static provideMessagesRepository performs the same call
 * for callers that already hold the module and database.
 */
package app.di;

import app.messages.MessagesDao;
import com.ralmetia.messages.data.MessagesDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessagesRepositoryFactory implements Provider<MessagesDao> {
    private final DatabaseModule module;

    private final Provider<MessagesDatabase> provider;

    public MessagesRepositoryFactory(DatabaseModule module, Provider<MessagesDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessagesRepositoryFactory create(DatabaseModule module,
            Provider<MessagesDatabase> provider) {
        return new MessagesRepositoryFactory(module, provider);
    }

    public static MessagesDao provideMessagesRepository(DatabaseModule module,
            MessagesDatabase database) {
        // Rejects a null DAO from the module with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMessagesDao(database));
    }

    @Override
    public MessagesDao get() {
        // The database provider is resolved fresh on each call.
        return provideMessagesRepository(module, provider.get());
    }
}
