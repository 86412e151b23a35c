/*
 * Dagger members injector that sets three fields of a ChatActivityViewModel: the analytics tracker
 * into logUtils, a ChatUtils into chatUtils and the API clients into snServiceProvider.
 * injectMembers casts its argument and calls injectChatFragment, which draws one value from each
 * raw provider. A misplaced provider therefore shows up only as a ClassCastException at injection.
 */
package com.ralmetia.chat.utils;

import api.ApiClients;

import app.di.providers.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChatFragmentMembersInjector implements MembersInjector {
    private final Provider chatServiceProvider;
    private final Provider eventBusProvider;
    private final Provider presenterProvider;

    /**
     * The parameter order is eventBus, presenter, chatService, and create uses the same order.
     */
    public ChatFragmentMembersInjector(Provider eventBusProvider, Provider presenterProvider, Provider chatServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
        this.chatServiceProvider = chatServiceProvider;
    }

    public static MembersInjector create(Provider eventBusProvider, Provider presenterProvider, Provider chatServiceProvider) {
        return new ChatFragmentMembersInjector(eventBusProvider, presenterProvider, chatServiceProvider);
    }

    public static void setChatPresenter(ChatActivityViewModel instance, ChatUtils chatPresenter) {
        instance.chatUtils = chatPresenter;
    }

    public static void setEventBus(ChatActivityViewModel instance, AnalyticsTracker eventBus) {
        instance.logUtils = eventBus;
    }

    public static void setChatService(ChatActivityViewModel instance, ApiClients chatService) {
        instance.snServiceProvider = chatService;
    }

    public void injectChatFragment(ChatActivityViewModel instance) {
        setEventBus(instance, (AnalyticsTracker) this.eventBusProvider.get());
        setChatPresenter(instance, (ChatUtils) this.presenterProvider.get());
        setChatService(instance, (ApiClients) this.chatServiceProvider.get());
    }

    public void injectMembers(Object instance) {
        injectChatFragment((ChatActivityViewModel) instance);
    }
}
