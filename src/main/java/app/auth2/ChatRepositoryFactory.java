/*
 * Supplies a new UserPermissions on each get call, built from the SessionStorage that the single
 * stored supplier returns at that moment.
 */
package app.auth2;

public final class ChatRepositoryFactory implements javax.inject.Provider
{
    private final javax.inject.Provider userRepositoryProvider;

    public ChatRepositoryFactory(final javax.inject.Provider userRepositoryProvider)
    {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ChatRepositoryFactory create(javax.inject.Provider userRepositoryProvider)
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
        // The supplier must yield a SessionStorage, or the cast throws ClassCastException.
        return newInstance((SessionStorage)userRepositoryProvider.get());
    }
}
