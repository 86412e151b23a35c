/*
 * Supplies OBUtils instances: get reads the ApiClients provider and builds a new OBUtils on each
 * call, create wraps a provider in this factory, and newInstance builds one from an ApiClients
 * value directly.
 */
package com.ralmetia.pricing.utils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OBUtils_Factory implements Provider<OBUtils> {
  private final Provider<api.ApiClients> snServiceProviderProvider;

  public OBUtils_Factory(Provider<api.ApiClients> snServiceProviderProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  @Override
  public OBUtils get() {
    return newInstance(snServiceProviderProvider.get());
  }

  public static OBUtils_Factory create(Provider<api.ApiClients> snServiceProviderProvider) {
    return new OBUtils_Factory(snServiceProviderProvider);
  }

  public static OBUtils newInstance(api.ApiClients snServiceProvider) {
    return new OBUtils(snServiceProvider);
  }
}
