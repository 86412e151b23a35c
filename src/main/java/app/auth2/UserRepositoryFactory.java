package app.auth2;

import com.ralmetia.GlobalApplication;

/**
 * Despite its name, this class supplies SessionStorage: a new instance on every get call, built
 * from the yielded application.
 */
public final class UserRepositoryFactory implements dl.a_2
{
    private final dl.a_2 applicationProvider;

    public UserRepositoryFactory(final dl.a_2 applicationProvider)
    {
        this.applicationProvider = applicationProvider;
    }

    public static UserRepositoryFactory create(final dl.a_2 applicationProvider)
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
        return newInstance((GlobalApplication)applicationProvider.get());
    }
}
