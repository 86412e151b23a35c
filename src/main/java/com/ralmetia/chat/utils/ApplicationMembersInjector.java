package com.ralmetia.chat.utils;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import dl.a_2;

import app.chat.ChatRepository;

import vk.b_2;

/**
 * Fills six fields of a ChannelSearchViewModel, one per provider.
 */
public final class ApplicationMembersInjector implements b_2 {
    private final a_2 applicationProvider;
    private final a_2 chatServiceProvider;
    private final a_2 daoProvider;
    private final a_2 eventBusProvider;
    private final a_2 preferencesProvider;
    private final a_2 repositoryProvider;

    /**
     * Order is chat service, repository, application, dao, preferences, event bus, which differs
     * from field order. The providers are untyped, so only the casts in injectApplication catch a
     * mismatch.
     */
    public ApplicationMembersInjector(a_2 chatServiceProvider, a_2 repositoryProvider, a_2 applicationProvider, a_2 daoProvider, a_2 preferencesProvider, a_2 eventBusProvider) {
        this.chatServiceProvider = chatServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.daoProvider = daoProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static b_2 create(a_2 chatServiceProvider, a_2 repositoryProvider, a_2 applicationProvider, a_2 daoProvider, a_2 preferencesProvider, a_2 eventBusProvider) {
        return new ApplicationMembersInjector(chatServiceProvider, repositoryProvider, applicationProvider, daoProvider, preferencesProvider, eventBusProvider);
    }

    public static void setApplication(ChannelSearchViewModel instance, GlobalApplication app) {
        instance.app = app;
    }

    public static void setRepository(ChannelSearchViewModel instance, ChannelSummaryCache snRepository) {
        instance.channelSummaryCache = snRepository;
    }

    public static void setDao(ChannelSearchViewModel instance, ChatRepository chatDao) {
        instance.chatDao = chatDao;
    }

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
     * Pulls a value from each provider on every call and overwrites the fields. A provider that
     * yields another type fails at its cast, leaving the fields set before it in place.
     */
    public void injectApplication(ChannelSearchViewModel instance) {
        setChatService(instance, (ApiClients) this.chatServiceProvider.get());
        setRepository(instance, (ChannelSummaryCache) this.repositoryProvider.get());
        setApplication(instance, (GlobalApplication) this.applicationProvider.get());
        setEventBus(instance, (AnalyticsTracker) this.daoProvider.get());
        setPreferences(instance, (SessionStorage) this.preferencesProvider.get());
        setDao(instance, (ChatRepository) this.eventBusProvider.get());
    }

    /**
     * Throws ClassCastException unless instance is a ChannelSearchViewModel.
     */
    public void injectMembers(Object instance) {
        injectApplication((ChannelSearchViewModel) instance);
    }
}
