package app.auth2;

import com.ralmetia.GlobalApplication;

import app.di.providers.AnalyticsTracker;

/**
 * Builds a new AuthUtils on every get call from four suppliers.
 */
public final class ContactsServiceFactory implements dl.a_2 {
    private final dl.a_2 applicationProvider;

    private final dl.a_2 notificationServiceProvider;

    private final dl.a_2 userRepositoryProvider;

    private final dl.a_2 sessionProvider;

    public ContactsServiceFactory(final dl.a_2 applicationProvider,
                                  final dl.a_2 notificationServiceProvider,
                                  final dl.a_2 userRepositoryProvider,
                                  final dl.a_2 sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ContactsServiceFactory create(final dl.a_2 applicationProvider,
                                                final dl.a_2 notificationServiceProvider,
                                                final dl.a_2 userRepositoryProvider,
                                                final dl.a_2 sessionProvider) {
        return new ContactsServiceFactory(applicationProvider, notificationServiceProvider, userRepositoryProvider,
                sessionProvider);
    }

    /**
     * The parameter named notificationStorage is a PasscodeStorage, and the one named
     * userRepository is a SessionStorage. Order must match the AuthUtils constructor.
     */
    public static AuthUtils newInstance(final GlobalApplication globalApplication,
                                        final PasscodeStorage notificationStorage,
                                        final SessionStorage userRepository,
                                        final AnalyticsTracker analytics) {
        return new AuthUtils(globalApplication, notificationStorage, userRepository, analytics);
    }

    @Override
    public AuthUtils get() {
        // sessionProvider yields the AnalyticsTracker, not a session, and
        // notificationServiceProvider yields the PasscodeStorage. Wiring any other type throws
        // ClassCastException here.
        return newInstance((GlobalApplication) applicationProvider.get(),
                (PasscodeStorage) notificationServiceProvider.get(),
                (SessionStorage) userRepositoryProvider.get(),
                (AnalyticsTracker) sessionProvider.get());
    }
}
