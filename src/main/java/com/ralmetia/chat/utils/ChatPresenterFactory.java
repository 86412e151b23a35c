/*
 * Provider that builds a new ChatUtils from six dependencies each time get() is called. get()
 * pulls one value from each raw provider, casts it to the expected type and passes it to
 * createPresenter. createPresenter is static, so a ChatUtils can also be built from values that
 * are already resolved, without a factory instance.
 */
package com.ralmetia.chat.utils;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import javax.inject.Provider;

import app.chat.ChatRepository;

public final class ChatPresenterFactory implements Provider {
    private final Provider applicationProvider;
    private final Provider chatServiceProvider;
    private final Provider daoProvider;
    private final Provider eventBusProvider;
    private final Provider preferencesProvider;
    private final Provider repositoryProvider;

    /**
     * The constructor, create, createPresenter and the ChatUtils constructor all take dependencies
     * in the order application, preferences, dao, repository, eventBus, chatService. Keep them
     * aligned, because the raw providers give no compile-time check.
     */
    public ChatPresenterFactory(Provider applicationProvider, Provider preferencesProvider, Provider daoProvider, Provider repositoryProvider, Provider eventBusProvider, Provider chatServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.daoProvider = daoProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.chatServiceProvider = chatServiceProvider;
    }

    public static ChatPresenterFactory create(Provider applicationProvider, Provider preferencesProvider, Provider daoProvider, Provider repositoryProvider, Provider eventBusProvider, Provider chatServiceProvider) {
        return new ChatPresenterFactory(applicationProvider, preferencesProvider, daoProvider, repositoryProvider, eventBusProvider, chatServiceProvider);
    }

    public static ChatUtils createPresenter(GlobalApplication app, SessionStorage chatPreferences, ChatRepository chatRepository, ChannelSummaryCache snRepository, AnalyticsTracker eventBus, ApiClients chatService) {
        return new ChatUtils(app, chatPreferences, chatRepository, snRepository, eventBus, chatService);
    }

    @Override
    public ChatUtils get() {
        // Nothing is cached: two calls return two distinct ChatUtils, each built from whatever the
        // providers return at that moment.
        return createPresenter((GlobalApplication) this.applicationProvider.get(), (SessionStorage) this.preferencesProvider.get(), (ChatRepository) this.daoProvider.get(), (ChannelSummaryCache) this.repositoryProvider.get(), (AnalyticsTracker) this.eventBusProvider.get(), (ApiClients) this.chatServiceProvider.get());
    }
}
