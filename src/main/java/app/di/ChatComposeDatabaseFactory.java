package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.data.ChatComposeDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatComposeDatabaseFactory implements a_2<ChatComposeDatabase> {
    private final DatabaseModule module;

    private final a_2<GlobalApplication> provider;

    public ChatComposeDatabaseFactory(DatabaseModule module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatComposeDatabaseFactory create(DatabaseModule module,
            a_2<GlobalApplication> provider) {
        return new ChatComposeDatabaseFactory(module, provider);
    }

    // Static form for callers that already hold a GlobalApplication.
    public static ChatComposeDatabase provideChatComposeDatabase(DatabaseModule module,
            GlobalApplication application) {
        return b_2.c(module.provideChatComposeDatabase(application));
    }

    @Override
    public ChatComposeDatabase get() {
        // The provider and the module are both called again on every get(); this factory stores no
        // result.
        return provideChatComposeDatabase(module, provider.get());
    }
}
