/*
 * Supplies a new GroupFetcher on each get call from two suppliers, which are resolved only when
 * get runs.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

public final class ChatServiceFactory implements javax.inject.Provider
{
    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider chatSettingsProvider;

    public ChatServiceFactory(final javax.inject.Provider applicationProvider, final javax.inject.Provider chatSettingsProvider)
    {
        this.applicationProvider   = applicationProvider;
        this.chatSettingsProvider = chatSettingsProvider;
    }

    public static ChatServiceFactory create(final javax.inject.Provider applicationProvider, final javax.inject.Provider chatSettingsProvider)
    {
        return new ChatServiceFactory(applicationProvider, chatSettingsProvider);
    }

    /**
     * Takes ready values, so a GroupFetcher can be built without any suppliers.
     */
    public static GroupFetcher newInstance(final GlobalApplication globalApplication, final ApiClients apiClients)
    {
        return new GroupFetcher(globalApplication, apiClients);
    }

    @Override
    public GroupFetcher get()
    {
        // Argument order matters: applicationProvider becomes the GlobalApplication and
        // chatSettingsProvider the ApiClients, and a mismatched supplier throws
        // ClassCastException.
        return newInstance((GlobalApplication)applicationProvider.get(), (ApiClients)chatSettingsProvider.get());
    }
}
