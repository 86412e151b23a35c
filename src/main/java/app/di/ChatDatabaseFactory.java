package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.data.ChatDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatDatabaseFactory implements a_2<ChatDatabase> {
    private final DatabaseModule module;

    private final a_2<GlobalApplication> provider;

    public ChatDatabaseFactory(DatabaseModule module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatDatabaseFactory create(DatabaseModule module,
            a_2<GlobalApplication> provider) {
        return new ChatDatabaseFactory(module, provider);
    }

    // Static form so a caller holding the application can skip the provider.
    public static ChatDatabase provideChatDatabase(DatabaseModule module, GlobalApplication application) {
        return b_2.c(module.provideChatDatabase(application));
    }

    @Override
    public ChatDatabase get() {
        // Resolves the provider and calls the module each time; nothing is stored here.
        return provideChatDatabase(module, provider.get());
    }
}
