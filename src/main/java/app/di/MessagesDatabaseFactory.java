package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.messages.data.MessagesDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessagesDatabaseFactory implements a_2<MessagesDatabase> {
    private final DatabaseModule module;

    private final a_2<GlobalApplication> provider;

    public MessagesDatabaseFactory(DatabaseModule module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessagesDatabaseFactory create(DatabaseModule module,
            a_2<GlobalApplication> provider) {
        return new MessagesDatabaseFactory(module, provider);
    }

    // Static entry so a caller with a GlobalApplication in hand needs no provider.
    public static MessagesDatabase provideMessagesDatabase(DatabaseModule module,
            GlobalApplication application) {
        return b_2.c(module.provideMessagesDatabase(application));
    }

    @Override
    public MessagesDatabase get() {
        // The module is called again on each get(); this class stores neither the application nor
        // the database.
        return provideMessagesDatabase(module, provider.get());
    }
}
