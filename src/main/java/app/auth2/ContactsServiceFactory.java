/*
 * Supplies a new AuthUtils on each get call from four suppliers, which are read in field order and
 * only when get runs. create and the constructor store the suppliers untouched, and newInstance
 * lets callers pass ready values instead.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

import app.di.providers.AnalyticsTracker;

public final class ContactsServiceFactory implements javax.inject.Provider {
    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider notificationServiceProvider;

    private final javax.inject.Provider userRepositoryProvider;

    private final javax.inject.Provider sessionProvider;

    /**
     * No supplier is called or checked here, so a null one fails only when get dereferences it.
     */
    public ContactsServiceFactory(final javax.inject.Provider applicationProvider,
                                  final javax.inject.Provider notificationServiceProvider,
                                  final javax.inject.Provider userRepositoryProvider,
                                  final javax.inject.Provider sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ContactsServiceFactory create(final javax.inject.Provider applicationProvider,
                                                final javax.inject.Provider notificationServiceProvider,
                                                final javax.inject.Provider userRepositoryProvider,
                                                final javax.inject.Provider sessionProvider) {
        return new ContactsServiceFactory(applicationProvider, notificationServiceProvider, userRepositoryProvider,
                sessionProvider);
    }

    /**
     * The four parameters have distinct types, so a call with swapped arguments does not compile.
     * The PasscodeStorage comes second.
     */
    public static AuthUtils newInstance(final GlobalApplication globalApplication,
                                        final PasscodeStorage notificationStorage,
                                        final SessionStorage userRepository,
                                        final AnalyticsTracker analytics) {
        return new AuthUtils(globalApplication, notificationStorage, userRepository, analytics);
    }

    @Override
    public AuthUtils get() {
        // Casts by position: notificationServiceProvider must yield a PasscodeStorage and
        // sessionProvider an AnalyticsTracker, otherwise ClassCastException is thrown before
        // AuthUtils is built. The suppliers are called left to right, so a failure in an earlier
        // one stops the later ones.
        return newInstance((GlobalApplication) applicationProvider.get(),
                (PasscodeStorage) notificationServiceProvider.get(),
                (SessionStorage) userRepositoryProvider.get(),
                (AnalyticsTracker) sessionProvider.get());
    }
}
