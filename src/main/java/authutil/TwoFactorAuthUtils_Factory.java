/*
 * Supplies TwoFactorAuthUtils objects, whose two-factor service calls run on the io scheduler,
 * from a provider of ApiClients held without a type parameter.
 */
package authutil;

import api.ApiClients;
import javax.inject.Provider;

/**
 * Builds a new TwoFactorAuthUtils on each get() from the ApiClients provider.
 */
public final class TwoFactorAuthUtils_Factory implements Provider<TwoFactorAuthUtils> {
    private final Provider apiClientsProvider;

    public TwoFactorAuthUtils_Factory(Provider apiClientsProvider) {
        this.apiClientsProvider = apiClientsProvider;
    }

    public static TwoFactorAuthUtils_Factory create(Provider apiClientsProvider) {
        return new TwoFactorAuthUtils_Factory(apiClientsProvider);
    }

    public static TwoFactorAuthUtils newInstance(ApiClients serviceProvider) {
        return new TwoFactorAuthUtils(serviceProvider);
    }

    @Override
    public TwoFactorAuthUtils get() {
        // The provider is raw, so its value is cast here; it must yield an ApiClients, or the cast
        // throws ClassCastException before any object is built.
        return newInstance((ApiClients) this.apiClientsProvider.get());
    }
}
