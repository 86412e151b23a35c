/*
 * Provider that builds a new SNChatServiceProvider on every get() from the API clients, session
 * storage, analytics tracker, a ChatUtils, the chat repository and the application. get() draws
 * each value from its raw provider, casts it and hands all six to createService. createService
 * passes them in the same order to the SNChatServiceProvider constructor.
 */
package com.ralmetia.chat.utils;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import javax.inject.Provider;

import app.chat.ChatRepository;

public final class SNChatServiceProviderFactory implements Provider {
    private final Provider chatServiceProvider;
    private final Provider daoProvider;
    private final Provider eventBusProvider;
    private final Provider presenterProvider;
    private final Provider preferencesProvider;
    private final Provider applicationProvider;

    /**
     * The constructor and create take chatService, preferences, eventBus, presenter, dao,
     * application. The fields are declared in a different order but are assigned by name.
     */
    public SNChatServiceProviderFactory(Provider chatServiceProvider, Provider preferencesProvider, Provider eventBusProvider, Provider presenterProvider, Provider daoProvider, Provider applicationProvider) {
        this.chatServiceProvider = chatServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
        this.daoProvider = daoProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SNChatServiceProviderFactory create(Provider chatServiceProvider, Provider preferencesProvider, Provider eventBusProvider, Provider presenterProvider, Provider daoProvider, Provider applicationProvider) {
        return new SNChatServiceProviderFactory(chatServiceProvider, preferencesProvider, eventBusProvider, presenterProvider, daoProvider, applicationProvider);
    }

    public static SNChatServiceProvider createService(ApiClients chatService, SessionStorage chatPreferences, AnalyticsTracker eventBus, ChatUtils chatPresenter, ChatRepository chatRepository, GlobalApplication app) {
        return new SNChatServiceProvider(chatService, chatPreferences, eventBus, chatPresenter, chatRepository, app);
    }

    @Override
    public SNChatServiceProvider get() {
        // The presenter provider is called once per get(), so each new service receives whatever
        // ChatUtils that provider returns at that call. A cast failure on any provider aborts the
        // call before a service is built.
        return createService((ApiClients) this.chatServiceProvider.get(), (SessionStorage) this.preferencesProvider.get(), (AnalyticsTracker) this.eventBusProvider.get(), (ChatUtils) this.presenterProvider.get(), (ChatRepository) this.daoProvider.get(), (GlobalApplication) this.applicationProvider.get());
    }
}
