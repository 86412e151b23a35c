package com.ralmetia.chat.utils;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import dl.a_2;

import app.chat.ChatRepository;

/**
 * Produces a new SNChatServiceProvider per get(), pulling all six dependencies from their
 * providers each time.
 */
public final class SNChatServiceProviderFactory implements a_2 {
    private final a_2 chatServiceProvider;
    private final a_2 daoProvider;
    private final a_2 eventBusProvider;
    private final a_2 presenterProvider;
    private final a_2 preferencesProvider;
    private final a_2 applicationProvider;

    /**
     * Argument order is chat service, preferences, event bus, presenter, dao, application, which
     * is not the field order. The providers are untyped, so a swapped pair compiles and fails only
     * at the casts in get().
     */
    public SNChatServiceProviderFactory(a_2 chatServiceProvider, a_2 preferencesProvider, a_2 eventBusProvider, a_2 presenterProvider, a_2 daoProvider, a_2 applicationProvider) {
        this.chatServiceProvider = chatServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
        this.daoProvider = daoProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SNChatServiceProviderFactory create(a_2 chatServiceProvider, a_2 preferencesProvider, a_2 eventBusProvider, a_2 presenterProvider, a_2 daoProvider, a_2 applicationProvider) {
        return new SNChatServiceProviderFactory(chatServiceProvider, preferencesProvider, eventBusProvider, presenterProvider, daoProvider, applicationProvider);
    }

    public static SNChatServiceProvider createService(ApiClients chatService, SessionStorage chatPreferences, AnalyticsTracker eventBus, ChatUtils chatPresenter, ChatRepository chatRepository, GlobalApplication app) {
        return new SNChatServiceProvider(chatService, chatPreferences, eventBus, chatPresenter, chatRepository, app);
    }

    @Override
    public SNChatServiceProvider get() {
        // Providers are read left to right in the argument order of the SNChatServiceProvider
        // constructor.
        return createService((ApiClients) this.chatServiceProvider.get(), (SessionStorage) this.preferencesProvider.get(), (AnalyticsTracker) this.eventBusProvider.get(), (ChatUtils) this.presenterProvider.get(), (ChatRepository) this.daoProvider.get(), (GlobalApplication) this.applicationProvider.get());
    }
}
