package app.di;

import app.chat.ChatRepository;
import com.ralmetia.chat.data.ChatDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatRepositoryFactory implements a_2<ChatRepository> {
    private final DatabaseModule module;

    private final a_2<ChatDatabase> provider;

    public ChatRepositoryFactory(DatabaseModule module, a_2<ChatDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatRepositoryFactory create(DatabaseModule module,
            a_2<ChatDatabase> provider) {
        return new ChatRepositoryFactory(module, provider);
    }

    // Static form for callers that already hold the ChatDatabase.
    public static ChatRepository provideChatRepository(DatabaseModule module, ChatDatabase database) {
        return b_2.c(module.provideChatDao(database));
    }

    @Override
    public ChatRepository get() {
        // The provider is asked again on each call; this factory keeps no result.
        return provideChatRepository(module, provider.get());
    }
}
