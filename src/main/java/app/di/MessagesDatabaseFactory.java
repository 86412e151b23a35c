/*
 * Supplies a MessagesDatabase by taking the GlobalApplication from its provider and passing it to
 * DatabaseModule.provideMessagesDatabase. Every get() call repeats both steps, because the class
 * stores only the module and the provider.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.messages.data.MessagesDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MessagesDatabaseFactory implements Provider<MessagesDatabase> {
    private final DatabaseModule module;

    private final Provider<GlobalApplication> provider;

    public MessagesDatabaseFactory(DatabaseModule module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessagesDatabaseFactory create(DatabaseModule module,
            Provider<GlobalApplication> provider) {
        return new MessagesDatabaseFactory(module, provider);
    }

    public static MessagesDatabase provideMessagesDatabase(DatabaseModule module,
            GlobalApplication application) {
        // A null database raises NullPointerException instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(module.provideMessagesDatabase(application));
    }

    @Override
    public MessagesDatabase get() {
        return provideMessagesDatabase(module, provider.get());
    }
}
