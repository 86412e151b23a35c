/*
 * Dagger members injector that fills six fields of a ChatInputViewModel: the API clients, an
 * SNChatServiceProvider, the channel summary cache, the analytics tracker, a ChatUtils and the
 * session storage. injectMembers casts the target and calls injectChatActivity. That method takes
 * one value from each provider and passes it to a static setter that assigns a single field.
 * Because the providers are raw types, a provider in the wrong slot is caught only by the casts,
 * as a ClassCastException during injection.
 */
package com.ralmetia.chat.utils;

import api.ApiClients;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChatActivityMembersInjector implements MembersInjector {
    private final Provider chatServiceProvider;
    private final Provider eventBusProvider;
    private final Provider presenterProvider;
    private final Provider preferencesProvider;
    private final Provider repositoryProvider;
    private final Provider serviceProviderProvider;

    /**
     * Arguments follow the order chatService, serviceProvider, repository, eventBus, presenter,
     * preferences, and create takes the same order.
     */
    public ChatActivityMembersInjector(Provider chatServiceProvider, Provider serviceProviderProvider, Provider repositoryProvider, Provider eventBusProvider, Provider presenterProvider, Provider preferencesProvider) {
        this.chatServiceProvider = chatServiceProvider;
        this.serviceProviderProvider = serviceProviderProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector create(Provider chatServiceProvider, Provider serviceProviderProvider, Provider repositoryProvider, Provider eventBusProvider, Provider presenterProvider, Provider preferencesProvider) {
        return new ChatActivityMembersInjector(chatServiceProvider, serviceProviderProvider, repositoryProvider, eventBusProvider, presenterProvider, preferencesProvider);
    }

    public static void setChatPresenter(ChatInputViewModel instance, ChatUtils chatPresenter) {
        instance.chatUtils = chatPresenter;
    }

    public static void setEventBus(ChatInputViewModel instance, AnalyticsTracker eventBus) {
        instance.logUtils = eventBus;
    }

    public static void setPreferences(ChatInputViewModel instance, SessionStorage preferences) {
        instance.sessionStorage = preferences;
    }

    public static void setRepository(ChatInputViewModel instance, ChannelSummaryCache snRepository) {
        instance.snChannelSummaryCache = snRepository;
    }

    public static void setChatServiceProvider(ChatInputViewModel instance, SNChatServiceProvider snChatServiceProvider) {
        // The SNChatServiceProvider goes to snChatServiceProvider, while the ApiClients value goes
        // to snServiceProvider in setChatService. The two field names differ by one word.
        instance.snChatServiceProvider = snChatServiceProvider;
    }

    public static void setChatService(ChatInputViewModel instance, ApiClients chatService) {
        instance.snServiceProvider = chatService;
    }

    /**
     * Unlike ApplicationMembersInjector, this injects no ChatRepository and no application.
     */
    public void injectChatActivity(ChatInputViewModel instance) {
        setChatService(instance, (ApiClients) this.chatServiceProvider.get());
        setChatServiceProvider(instance, (SNChatServiceProvider) this.serviceProviderProvider.get());
        setRepository(instance, (ChannelSummaryCache) this.repositoryProvider.get());
        setEventBus(instance, (AnalyticsTracker) this.eventBusProvider.get());
        setChatPresenter(instance, (ChatUtils) this.presenterProvider.get());
        setPreferences(instance, (SessionStorage) this.preferencesProvider.get());
    }

    public void injectMembers(Object instance) {
        // A target that is not a ChatInputViewModel fails here with ClassCastException.
        injectChatActivity((ChatInputViewModel) instance);
    }
}
