/*
 * Builds a ChatComposeDatabase by taking the current GlobalApplication from its provider and
 * passing it to DatabaseModule.provideChatComposeDatabase. get() keeps no result of its own: every
 * call fetches the application again and asks the module again, so whether the same database comes
 * back is up to the module and the provider.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.data.ChatComposeDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChatComposeDatabaseFactory implements Provider<ChatComposeDatabase> {
    private final DatabaseModule module;

    private final Provider<GlobalApplication> provider;

    public ChatComposeDatabaseFactory(DatabaseModule module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatComposeDatabaseFactory create(DatabaseModule module,
            Provider<GlobalApplication> provider) {
        return new ChatComposeDatabaseFactory(module, provider);
    }

    public static ChatComposeDatabase provideChatComposeDatabase(DatabaseModule module,
            GlobalApplication application) {
        // A null database from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideChatComposeDatabase(application));
    }

    @Override
    public ChatComposeDatabase get() {
        return provideChatComposeDatabase(module, provider.get());
    }
}
