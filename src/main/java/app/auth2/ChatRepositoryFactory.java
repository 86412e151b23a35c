package app.auth2;

/**
 * Builds a new UserPermissions on every get call from the SessionStorage that
 * userRepositoryProvider yields.
 */
public final class ChatRepositoryFactory implements dl.a_2
{
    private final dl.a_2 userRepositoryProvider;

    public ChatRepositoryFactory(final dl.a_2 userRepositoryProvider)
    {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ChatRepositoryFactory create(dl.a_2 userRepositoryProvider)
    {
        return new ChatRepositoryFactory(userRepositoryProvider);
    }

    public static UserPermissions newInstance(SessionStorage userRepository)
    {
        return new UserPermissions(userRepository);
    }

    @Override
    public UserPermissions get()
    {
        return newInstance((SessionStorage)userRepositoryProvider.get());
    }
}
