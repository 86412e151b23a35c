/*
 * Supplies a new PasscodeStorage on each get call, built from the GlobalApplication that the
 * stored supplier returns at that moment.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

public final class NotificationServiceFactory implements javax.inject.Provider
{
    private final javax.inject.Provider applicationProvider;

    public NotificationServiceFactory(final javax.inject.Provider applicationProvider)
    {
        this.applicationProvider = applicationProvider;
    }

    public static NotificationServiceFactory create(final javax.inject.Provider applicationProvider)
    {
        return new NotificationServiceFactory(applicationProvider);
    }

    public static PasscodeStorage newInstance(final GlobalApplication globalApplication)
    {
        return new PasscodeStorage(globalApplication);
    }

    @Override
    public PasscodeStorage get()
    {
        // The supplier is called on every get, and a value that is not a GlobalApplication throws
        // ClassCastException.
        return newInstance((GlobalApplication)applicationProvider.get());
    }
}
