/*
 * Supplies a new SessionStorage on each get call, built from the GlobalApplication that the single
 * stored supplier returns at that moment.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

public final class UserRepositoryFactory implements javax.inject.Provider
{
    private final javax.inject.Provider applicationProvider;

    public UserRepositoryFactory(final javax.inject.Provider applicationProvider)
    {
        this.applicationProvider = applicationProvider;
    }

    public static UserRepositoryFactory create(final javax.inject.Provider applicationProvider)
    {
        return new UserRepositoryFactory(applicationProvider);
    }

    public static SessionStorage newInstance(final GlobalApplication globalApplication)
    {
        return new SessionStorage(globalApplication);
    }

    @Override
    public SessionStorage get()
    {
        // Called every time, so this factory never caches the application value; a value that is
        // not a GlobalApplication throws ClassCastException.
        return newInstance((GlobalApplication)applicationProvider.get());
    }
}
