package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

/**
 * Builds a new GroupFetcher on every get call.
 */
public final class ChatServiceFactory implements dl.a_2
{
    private final dl.a_2 applicationProvider;

    private final dl.a_2 chatSettingsProvider;

    public ChatServiceFactory(final dl.a_2 applicationProvider, final dl.a_2 chatSettingsProvider)
    {
        this.applicationProvider   = applicationProvider;
        this.chatSettingsProvider = chatSettingsProvider;
    }

    public static ChatServiceFactory create(final dl.a_2 applicationProvider, final dl.a_2 chatSettingsProvider)
    {
        return new ChatServiceFactory(applicationProvider, chatSettingsProvider);
    }

    public static GroupFetcher newInstance(final GlobalApplication globalApplication, final ApiClients apiClients)
    {
        return new GroupFetcher(globalApplication, apiClients);
    }

    @Override
    public GroupFetcher get()
    {
        // chatSettingsProvider must yield ApiClients, not chat settings. A mismatched supplier
        // fails here with ClassCastException.
        return newInstance((GlobalApplication)applicationProvider.get(), (ApiClients)chatSettingsProvider.get());
    }
}
