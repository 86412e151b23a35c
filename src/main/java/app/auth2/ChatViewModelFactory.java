/*
 * Assembles a SessionChangeRegistrar from three values resolved on the spot and twenty-four
 * deferred ones. Positions matter throughout, because create, the constructor, newInstance and the
 * registrar constructor all take their arguments in one shared order. The constructor and create
 * only store suppliers, and get is the only place where they are read, cast or wrapped. Each get
 * builds fresh Lazy wrappers, so a value that a numbered supplier produces is cached inside one
 * registrar only and is not shared with registrars from later calls. A cast failure or an
 * exception from one of the three eager suppliers ends the call before any registrar exists.
 */
package app.auth2;

import com.ralmetia.chat.utils.SNChatServiceProvider;

import api.ApiClients;

/**
 * Builds a new SessionChangeRegistrar on every get call from 27 suppliers. ConfigManager,
 * ApiClients and SNChatServiceProvider are resolved with get. The 24 numbered fields are each
 * passed through DoubleCheck.lazy and reach the registrar as dagger.Lazy values.
 */
public final class ChatViewModelFactory implements javax.inject.Provider
{
    /**
     * Called on every get, and first among all the arguments because Java evaluates them left to
     * right. Its result is cast to ConfigManager.
     */
    private final javax.inject.Provider configManagerProvider;

    /**
     * Like the other numbered suppliers, it is never called by this factory. It is only wrapped by
     * DoubleCheck.lazy, so the registrar's own use decides whether and when it runs, and its Lazy
     * is the second registrar argument.
     */
    private final javax.inject.Provider lazyDependency1;

    private final javax.inject.Provider lazyDependency2;

    private final javax.inject.Provider lazyDependency3;

    private final javax.inject.Provider lazyDependency4;

    private final javax.inject.Provider lazyDependency5;

    private final javax.inject.Provider lazyDependency6;

    private final javax.inject.Provider lazyDependency7;

    private final javax.inject.Provider lazyDependency8;

    /**
     * get casts what this supplier returns to ApiClients and passes it as the tenth registrar
     * argument, and any other type throws ClassCastException.
     */
    private final javax.inject.Provider chatSettingsProvider;

    /**
     * Resolved on every get and cast to SNChatServiceProvider, which becomes the eleventh
     * registrar argument right after the ApiClients value.
     */
    private final javax.inject.Provider chatServiceProvider;

    /**
     * The first numbered supplier after the two eager ones; its Lazy becomes the twelfth registrar
     * argument.
     */
    private final javax.inject.Provider lazyDependency9;

    private final javax.inject.Provider lazyDependency10;

    private final javax.inject.Provider lazyDependency11;

    private final javax.inject.Provider lazyDependency12;

    private final javax.inject.Provider lazyDependency13;

    private final javax.inject.Provider lazyDependency14;

    private final javax.inject.Provider lazyDependency15;

    private final javax.inject.Provider lazyDependency16;

    private final javax.inject.Provider lazyDependency17;

    private final javax.inject.Provider lazyDependency18;

    private final javax.inject.Provider lazyDependency19;

    private final javax.inject.Provider lazyDependency20;

    private final javax.inject.Provider lazyDependency21;

    private final javax.inject.Provider lazyDependency22;

    private final javax.inject.Provider lazyDependency23;

    /**
     * The last numbered supplier; its Lazy is the final, twenty-seventh registrar argument.
     */
    private final javax.inject.Provider lazyDependency24;

    /**
     * All 27 parameters share the raw Provider type, so the compiler cannot catch two swapped
     * arguments. A swap among the eager three shows up only as a ClassCastException in get, and a
     * swap among the numbered ones gives a Lazy bound to the wrong supplier, which this factory
     * never checks.
     */
    public ChatViewModelFactory(final javax.inject.Provider configManagerProvider, final javax.inject.Provider lazyDependency1,
            final javax.inject.Provider lazyDependency2, final javax.inject.Provider lazyDependency3, final javax.inject.Provider lazyDependency4,
            final javax.inject.Provider lazyDependency5, final javax.inject.Provider lazyDependency6, final javax.inject.Provider lazyDependency7,
            final javax.inject.Provider lazyDependency8, final javax.inject.Provider chatSettingsProvider,
            final javax.inject.Provider chatServiceProvider, final javax.inject.Provider lazyDependency9,
            final javax.inject.Provider lazyDependency10, final javax.inject.Provider lazyDependency11, final javax.inject.Provider lazyDependency12,
            final javax.inject.Provider lazyDependency13, final javax.inject.Provider lazyDependency14, final javax.inject.Provider lazyDependency15,
            final javax.inject.Provider lazyDependency16, final javax.inject.Provider lazyDependency17,
            final javax.inject.Provider lazyDependency18, final javax.inject.Provider lazyDependency19, final javax.inject.Provider lazyDependency20,
            final javax.inject.Provider lazyDependency21, final javax.inject.Provider lazyDependency22,
            final javax.inject.Provider lazyDependency23, final javax.inject.Provider lazyDependency24)
    {
        // Fields are assigned one to one with no validation, so a null supplier among the eager
        // three throws NullPointerException when get calls it.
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
     * A static twin of the constructor with the same 27-argument order. It adds no caching, so
     * each call yields a separate factory whose get still builds a new registrar every time.
     */
    public static ChatViewModelFactory create(final javax.inject.Provider configManagerProvider,
            final javax.inject.Provider lazyDependency1, final javax.inject.Provider lazyDependency2,
            final javax.inject.Provider lazyDependency3, final javax.inject.Provider lazyDependency4,
            final javax.inject.Provider lazyDependency5, final javax.inject.Provider lazyDependency6,
            final javax.inject.Provider lazyDependency7, final javax.inject.Provider lazyDependency8,
            final javax.inject.Provider chatSettingsProvider, final javax.inject.Provider chatServiceProvider,
            final javax.inject.Provider lazyDependency9, final javax.inject.Provider lazyDependency10,
            final javax.inject.Provider lazyDependency11, final javax.inject.Provider lazyDependency12,
            final javax.inject.Provider lazyDependency13, final javax.inject.Provider lazyDependency14,
            final javax.inject.Provider lazyDependency15, final javax.inject.Provider lazyDependency16,
            final javax.inject.Provider lazyDependency17, final javax.inject.Provider lazyDependency18,
            final javax.inject.Provider lazyDependency19, final javax.inject.Provider lazyDependency20,
            final javax.inject.Provider lazyDependency21, final javax.inject.Provider lazyDependency22,
            final javax.inject.Provider lazyDependency23, final javax.inject.Provider lazyDependency24)
    {
        // Passes the suppliers through unchanged and unread, so a supplier that cannot produce its
        // value is first noticed in get, or later inside the registrar for the numbered ones.
        return new ChatViewModelFactory(configManagerProvider, lazyDependency1, lazyDependency2, lazyDependency3,
                lazyDependency4, lazyDependency5, lazyDependency6, lazyDependency7, lazyDependency8,
                chatSettingsProvider, chatServiceProvider, lazyDependency9, lazyDependency10, lazyDependency11,
                lazyDependency12, lazyDependency13, lazyDependency14, lazyDependency15, lazyDependency16,
                lazyDependency17, lazyDependency18, lazyDependency19, lazyDependency20, lazyDependency21,
                lazyDependency22, lazyDependency23, lazyDependency24);
    }

    /**
     * Parameter order mirrors the SessionChangeRegistrar constructor. apiClients and chatService sit
     * between dependency8 and dependency9, not at the end.
     */
    public static SessionChangeRegistrar newInstance(final ConfigManager configManager, final dagger.Lazy dependency1,
            final dagger.Lazy dependency2, final dagger.Lazy dependency3, final dagger.Lazy dependency4,
            final dagger.Lazy dependency5, final dagger.Lazy dependency6, final dagger.Lazy dependency7,
            final dagger.Lazy dependency8, final ApiClients apiClients, final SNChatServiceProvider chatService,
            final dagger.Lazy dependency9, final dagger.Lazy dependency10, final dagger.Lazy dependency11,
            final dagger.Lazy dependency12, final dagger.Lazy dependency13, final dagger.Lazy dependency14,
            final dagger.Lazy dependency15, final dagger.Lazy dependency16, final dagger.Lazy dependency17,
            final dagger.Lazy dependency18, final dagger.Lazy dependency19, final dagger.Lazy dependency20,
            final dagger.Lazy dependency21, final dagger.Lazy dependency22, final dagger.Lazy dependency23,
            final dagger.Lazy dependency24)
    {
        // Arguments are forwarded in exactly the order received, so the Lazy values stay
        // unresolved and nothing is cached here. A caller can pass the same Lazy values to several
        // calls to share them between registrars.
        return new SessionChangeRegistrar(configManager, dependency1, dependency2, dependency3, dependency4, dependency5,
                dependency6, dependency7, dependency8, apiClients, chatService, dependency9, dependency10,
                dependency11, dependency12, dependency13, dependency14, dependency15, dependency16,
                dependency17, dependency18, dependency19, dependency20, dependency21, dependency22,
                dependency23, dependency24);
    }

    /**
     * Every call returns a new registrar with new Lazy wrappers. DoubleCheck.lazy calls its
     * supplier on the first get of that Lazy and caches the value, so later gets on the same Lazy
     * return it without calling the supplier again. Example: two get calls give two registrars,
     * and if both read dependency1, lazyDependency1 is called up to twice, once per registrar,
     * while repeated reads within one registrar reuse the first value.
     */
    @Override
    public SessionChangeRegistrar get()
    {
        // get is called here only on configManagerProvider, chatSettingsProvider and
        // chatServiceProvider. chatSettingsProvider must yield ApiClients. The numbered suppliers
        // are not read in this method; each is handed to DoubleCheck.lazy unchanged.
        return newInstance((ConfigManager)configManagerProvider.get(), dagger.internal.DoubleCheck.lazy(lazyDependency1),
                dagger.internal.DoubleCheck.lazy(lazyDependency2), dagger.internal.DoubleCheck.lazy(lazyDependency3),
                dagger.internal.DoubleCheck.lazy(lazyDependency4), dagger.internal.DoubleCheck.lazy(lazyDependency5),
                dagger.internal.DoubleCheck.lazy(lazyDependency6), dagger.internal.DoubleCheck.lazy(lazyDependency7),
                dagger.internal.DoubleCheck.lazy(lazyDependency8), (ApiClients)chatSettingsProvider.get(),
                (SNChatServiceProvider)chatServiceProvider.get(), dagger.internal.DoubleCheck.lazy(lazyDependency9),
                dagger.internal.DoubleCheck.lazy(lazyDependency10), dagger.internal.DoubleCheck.lazy(lazyDependency11),
                dagger.internal.DoubleCheck.lazy(lazyDependency12), dagger.internal.DoubleCheck.lazy(lazyDependency13),
                dagger.internal.DoubleCheck.lazy(lazyDependency14), dagger.internal.DoubleCheck.lazy(lazyDependency15),
                dagger.internal.DoubleCheck.lazy(lazyDependency16), dagger.internal.DoubleCheck.lazy(lazyDependency17),
                dagger.internal.DoubleCheck.lazy(lazyDependency18), dagger.internal.DoubleCheck.lazy(lazyDependency19),
                dagger.internal.DoubleCheck.lazy(lazyDependency20), dagger.internal.DoubleCheck.lazy(lazyDependency21),
                dagger.internal.DoubleCheck.lazy(lazyDependency22), dagger.internal.DoubleCheck.lazy(lazyDependency23),
                dagger.internal.DoubleCheck.lazy(lazyDependency24));
    }
}
