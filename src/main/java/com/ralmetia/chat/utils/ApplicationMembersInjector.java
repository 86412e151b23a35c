/*
 * Dagger members injector that fills six fields of a ChannelSearchViewModel from six providers:
 * the API clients, the channel summary cache, the application, the analytics tracker, the session
 * storage and the chat repository. injectMembers casts its argument and passes it to
 * injectApplication. That method calls each provider once and hands the value to a static setter
 * that assigns one field. The providers are raw types, so the casts are the only type check, and a
 * provider passed in the wrong slot fails with ClassCastException at injection rather than at
 * compile time.
 */
package com.ralmetia.chat.utils;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import javax.inject.Provider;

import app.chat.ChatRepository;

import dagger.MembersInjector;

public final class ApplicationMembersInjector implements MembersInjector {
    private final Provider applicationProvider;
    private final Provider chatServiceProvider;
    private final Provider daoProvider;
    private final Provider eventBusProvider;
    private final Provider preferencesProvider;
    private final Provider repositoryProvider;

    /**
     * Parameters come in the order chatService, repository, application, dao, preferences,
     * eventBus, which differs from the field order. create takes the same order, and callers must
     * keep it.
     */
    public ApplicationMembersInjector(Provider chatServiceProvider, Provider repositoryProvider, Provider applicationProvider, Provider daoProvider, Provider preferencesProvider, Provider eventBusProvider) {
        this.chatServiceProvider = chatServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.daoProvider = daoProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector create(Provider chatServiceProvider, Provider repositoryProvider, Provider applicationProvider, Provider daoProvider, Provider preferencesProvider, Provider eventBusProvider) {
        return new ApplicationMembersInjector(chatServiceProvider, repositoryProvider, applicationProvider, daoProvider, preferencesProvider, eventBusProvider);
    }

    public static void setApplication(ChannelSearchViewModel instance, GlobalApplication app) {
        instance.app = app;
    }

    public static void setRepository(ChannelSearchViewModel instance, ChannelSummaryCache snRepository) {
        instance.channelSummaryCache = snRepository;
    }

    public static void setDao(ChannelSearchViewModel instance, ChatRepository chatDao) {
        instance.chatDAO = chatDao;
    }

    /**
     * The eventBus value is stored in logUtils and the chatService value in snServiceProvider, so
     * setter names and field names differ.
     */
    public static void setEventBus(ChannelSearchViewModel instance, AnalyticsTracker eventBus) {
        instance.logUtils = eventBus;
    }

    public static void setPreferences(ChannelSearchViewModel instance, SessionStorage preferences) {
        instance.sessionStorage = preferences;
    }

    public static void setChatService(ChannelSearchViewModel instance, ApiClients chatService) {
        instance.snServiceProvider = chatService;
    }

    /**
     * Each call draws a value from every provider. Whether two injections get the same instances
     * depends on how those providers were bound.
     */
    public void injectApplication(ChannelSearchViewModel instance) {
        setChatService(instance, (ApiClients) this.chatServiceProvider.get());
        setRepository(instance, (ChannelSummaryCache) this.repositoryProvider.get());
        setApplication(instance, (GlobalApplication) this.applicationProvider.get());
        setEventBus(instance, (AnalyticsTracker) this.eventBusProvider.get());
        setPreferences(instance, (SessionStorage) this.preferencesProvider.get());
        setDao(instance, (ChatRepository) this.daoProvider.get());
    }

    public void injectMembers(Object instance) {
        // Throws ClassCastException if instance is not a ChannelSearchViewModel.
        injectApplication((ChannelSearchViewModel) instance);
    }
}
