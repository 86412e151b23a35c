package app.di;

import app.messages.MessagesDao;
import com.ralmetia.messages.data.MessagesDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessagesRepositoryFactory implements a_2<MessagesDao> {
    private final DatabaseModule module;

    private final a_2<MessagesDatabase> provider;

    public MessagesRepositoryFactory(DatabaseModule module, a_2<MessagesDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessagesRepositoryFactory create(DatabaseModule module,
            a_2<MessagesDatabase> provider) {
        return new MessagesRepositoryFactory(module, provider);
    }

    // Static so code that already holds a database can skip the provider.
    public static MessagesDao provideMessagesRepository(DatabaseModule module,
            MessagesDatabase database) {
        return b_2.c(module.provideMessagesDao(database));
    }

    @Override
    public MessagesDao get() {
        // The provider is asked again on every call, and this factory keeps no result of its own.
        return provideMessagesRepository(module, provider.get());
    }
}
