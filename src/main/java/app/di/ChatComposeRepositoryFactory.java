package app.di;

import app.chat.ChatStore;
import com.ralmetia.chat.data.ChatComposeDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatComposeRepositoryFactory implements a_2<ChatStore> {
    private final DatabaseModule module;

    private final a_2<ChatComposeDatabase> provider;

    public ChatComposeRepositoryFactory(DatabaseModule module, a_2<ChatComposeDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatComposeRepositoryFactory create(DatabaseModule module,
            a_2<ChatComposeDatabase> provider) {
        return new ChatComposeRepositoryFactory(module, provider);
    }

    // Static form for callers that already hold the ChatComposeDatabase.
    public static ChatStore provideChatComposeRepository(DatabaseModule module,
            ChatComposeDatabase database) {
        return b_2.c(module.provideChatComposeDao(database));
    }

    @Override
    public ChatStore get() {
        // Resolves the database provider on every call and caches nothing itself.
        return provideChatComposeRepository(module, provider.get());
    }
}
