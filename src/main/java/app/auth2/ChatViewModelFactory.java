package app.auth2;

import com.ralmetia.chat.utils.SNChatServiceProvider;

import api.ApiClients;

/**
 * Builds a new ChatViewModel on every get call from 27 suppliers. ConfigManager, ApiClients and
 * SNChatServiceProvider are resolved with get. The 24 numbered fields are each passed through
 * wk.a_2.a and reach the view model as vk.a_2 values.
 */
public final class ChatViewModelFactory implements dl.a_2
{
    private final dl.a_2 configManagerProvider;

    private final dl.a_2 lazyDependency1;

    private final dl.a_2 lazyDependency2;

    private final dl.a_2 lazyDependency3;

    private final dl.a_2 lazyDependency4;

    private final dl.a_2 lazyDependency5;

    private final dl.a_2 lazyDependency6;

    private final dl.a_2 lazyDependency7;

    private final dl.a_2 lazyDependency8;

    private final dl.a_2 chatSettingsProvider;

    private final dl.a_2 chatServiceProvider;

    private final dl.a_2 lazyDependency9;

    private final dl.a_2 lazyDependency10;

    private final dl.a_2 lazyDependency11;

    private final dl.a_2 lazyDependency12;

    private final dl.a_2 lazyDependency13;

    private final dl.a_2 lazyDependency14;

    private final dl.a_2 lazyDependency15;

    private final dl.a_2 lazyDependency16;

    private final dl.a_2 lazyDependency17;

    private final dl.a_2 lazyDependency18;

    private final dl.a_2 lazyDependency19;

    private final dl.a_2 lazyDependency20;

    private final dl.a_2 lazyDependency21;

    private final dl.a_2 lazyDependency22;

    private final dl.a_2 lazyDependency23;

    private final dl.a_2 lazyDependency24;

    /**
     * Every field has the same declared type, so swapping two arguments still compiles but wires
     * the wrong dependency. Positional order is: config manager, numbered 1 to 8,
     * chatSettingsProvider, chatServiceProvider, then numbered 9 to 24.
     */
    public ChatViewModelFactory(final dl.a_2 configManagerProvider, final dl.a_2 lazyDependency1,
            final dl.a_2 lazyDependency2, final dl.a_2 lazyDependency3, final dl.a_2 lazyDependency4,
            final dl.a_2 lazyDependency5, final dl.a_2 lazyDependency6, final dl.a_2 lazyDependency7,
            final dl.a_2 lazyDependency8, final dl.a_2 chatSettingsProvider,
            final dl.a_2 chatServiceProvider, final dl.a_2 lazyDependency9,
            final dl.a_2 lazyDependency10, final dl.a_2 lazyDependency11, final dl.a_2 lazyDependency12,
            final dl.a_2 lazyDependency13, final dl.a_2 lazyDependency14, final dl.a_2 lazyDependency15,
            final dl.a_2 lazyDependency16, final dl.a_2 lazyDependency17,
            final dl.a_2 lazyDependency18, final dl.a_2 lazyDependency19, final dl.a_2 lazyDependency20,
            final dl.a_2 lazyDependency21, final dl.a_2 lazyDependency22,
            final dl.a_2 lazyDependency23, final dl.a_2 lazyDependency24)
    {
        this.configManagerProvider = configManagerProvider;
        this.lazyDependency1       = lazyDependency1;
        this.lazyDependency2       = lazyDependency2;
        this.lazyDependency3       = lazyDependency3;
        this.lazyDependency4       = lazyDependency4;
        this.lazyDependency5 = lazyDependency5;
        this.lazyDependency6 = lazyDependency6;
        this.lazyDependency7 = lazyDependency7;
        this.lazyDependency8 = lazyDependency8;
        this.chatSettingsProvider = chatSettingsProvider;
        this.chatServiceProvider   = chatServiceProvider;
        this.lazyDependency9 = lazyDependency9;
        this.lazyDependency10 = lazyDependency10;
        this.lazyDependency11 = lazyDependency11;
        this.lazyDependency12 = lazyDependency12;
        this.lazyDependency13 = lazyDependency13;
        this.lazyDependency14 = lazyDependency14;
        this.lazyDependency15 = lazyDependency15;
        this.lazyDependency16 = lazyDependency16;
        this.lazyDependency17 = lazyDependency17;
        this.lazyDependency18 = lazyDependency18;
        this.lazyDependency19 = lazyDependency19;
        this.lazyDependency20 = lazyDependency20;
        this.lazyDependency21 = lazyDependency21;
        this.lazyDependency22 = lazyDependency22;
        this.lazyDependency23 = lazyDependency23;
        this.lazyDependency24 = lazyDependency24;
    }

    /**
     * Takes the same order as the constructor. Adding a dependency means updating the constructor,
     * create, newInstance and get together.
     */
    public static ChatViewModelFactory create(final dl.a_2 configManagerProvider,
            final dl.a_2 lazyDependency1, final dl.a_2 lazyDependency2,
            final dl.a_2 lazyDependency3, final dl.a_2 lazyDependency4,
            final dl.a_2 lazyDependency5, final dl.a_2 lazyDependency6,
            final dl.a_2 lazyDependency7, final dl.a_2 lazyDependency8,
            final dl.a_2 chatSettingsProvider, final dl.a_2 chatServiceProvider,
            final dl.a_2 lazyDependency9, final dl.a_2 lazyDependency10,
            final dl.a_2 lazyDependency11, final dl.a_2 lazyDependency12,
            final dl.a_2 lazyDependency13, final dl.a_2 lazyDependency14,
            final dl.a_2 lazyDependency15, final dl.a_2 lazyDependency16,
            final dl.a_2 lazyDependency17, final dl.a_2 lazyDependency18,
            final dl.a_2 lazyDependency19, final dl.a_2 lazyDependency20,
            final dl.a_2 lazyDependency21, final dl.a_2 lazyDependency22,
            final dl.a_2 lazyDependency23, final dl.a_2 lazyDependency24)
    {
        return new ChatViewModelFactory(configManagerProvider, lazyDependency1, lazyDependency2, lazyDependency3,
                lazyDependency4, lazyDependency5, lazyDependency6, lazyDependency7, lazyDependency8,
                chatSettingsProvider, chatServiceProvider, lazyDependency9, lazyDependency10, lazyDependency11,
                lazyDependency12, lazyDependency13, lazyDependency14, lazyDependency15, lazyDependency16,
                lazyDependency17, lazyDependency18, lazyDependency19, lazyDependency20, lazyDependency21,
                lazyDependency22, lazyDependency23, lazyDependency24);
    }

    /**
     * Parameter order mirrors the ChatViewModel constructor. apiClients and chatService sit
     * between dependency8 and dependency9, not at the end.
     */
    public static ChatViewModel newInstance(final ConfigManager configManager, final vk.a_2 dependency1,
            final vk.a_2 dependency2, final vk.a_2 dependency3, final vk.a_2 dependency4,
            final vk.a_2 dependency5, final vk.a_2 dependency6, final vk.a_2 dependency7,
            final vk.a_2 dependency8, final ApiClients apiClients, final SNChatServiceProvider chatService,
            final vk.a_2 dependency9, final vk.a_2 dependency10, final vk.a_2 dependency11,
            final vk.a_2 dependency12, final vk.a_2 dependency13, final vk.a_2 dependency14,
            final vk.a_2 dependency15, final vk.a_2 dependency16, final vk.a_2 dependency17,
            final vk.a_2 dependency18, final vk.a_2 dependency19, final vk.a_2 dependency20,
            final vk.a_2 dependency21, final vk.a_2 dependency22, final vk.a_2 dependency23,
            final vk.a_2 dependency24)
    {
        return new ChatViewModel(configManager, dependency1, dependency2, dependency3, dependency4, dependency5,
                dependency6, dependency7, dependency8, apiClients, chatService, dependency9, dependency10,
                dependency11, dependency12, dependency13, dependency14, dependency15, dependency16,
                dependency17, dependency18, dependency19, dependency20, dependency21, dependency22,
                dependency23, dependency24);
    }

    @Override
    public ChatViewModel get()
    {
        // get is called here only on configManagerProvider, chatSettingsProvider and
        // chatServiceProvider. chatSettingsProvider must yield ApiClients. The numbered suppliers
        // are not read in this method; each is handed to wk.a_2.a unchanged.
        return newInstance((ConfigManager)configManagerProvider.get(), wk.a_2.a(lazyDependency1),
                wk.a_2.a(lazyDependency2), wk.a_2.a(lazyDependency3),
                wk.a_2.a(lazyDependency4), wk.a_2.a(lazyDependency5),
                wk.a_2.a(lazyDependency6), wk.a_2.a(lazyDependency7),
                wk.a_2.a(lazyDependency8), (ApiClients)chatSettingsProvider.get(),
                (SNChatServiceProvider)chatServiceProvider.get(), wk.a_2.a(lazyDependency9),
                wk.a_2.a(lazyDependency10), wk.a_2.a(lazyDependency11),
                wk.a_2.a(lazyDependency12), wk.a_2.a(lazyDependency13),
                wk.a_2.a(lazyDependency14), wk.a_2.a(lazyDependency15),
                wk.a_2.a(lazyDependency16), wk.a_2.a(lazyDependency17),
                wk.a_2.a(lazyDependency18), wk.a_2.a(lazyDependency19),
                wk.a_2.a(lazyDependency20), wk.a_2.a(lazyDependency21),
                wk.a_2.a(lazyDependency22), wk.a_2.a(lazyDependency23),
                wk.a_2.a(lazyDependency24));
    }
}
