package com.ralmetia.chat.utils;

import api.ApiClients;

import app.di.providers.AnalyticsTracker;

import dl.a_2;

import vk.b_2;

public final class ChatFragmentMembersInjector implements b_2 {
    private final a_2 chatServiceProvider;
    private final a_2 eventBusProvider;
    private final a_2 presenterProvider;

    /**
     * Parameter order differs from field order. Callers of create pass the event bus provider
     * first, then the presenter, then the chat service.
     */
    public ChatFragmentMembersInjector(a_2 eventBusProvider, a_2 presenterProvider, a_2 chatServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
        this.chatServiceProvider = chatServiceProvider;
    }

    public static b_2 create(a_2 eventBusProvider, a_2 presenterProvider, a_2 chatServiceProvider) {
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

    /**
     * Pulls a value from each provider on every call and overwrites whatever the instance already
     * held.
     */
    public void injectChatFragment(ChatActivityViewModel instance) {
        setEventBus(instance, (AnalyticsTracker) this.eventBusProvider.get());
        setChatPresenter(instance, (ChatUtils) this.presenterProvider.get());
        setChatService(instance, (ApiClients) this.chatServiceProvider.get());
    }

    /**
     * Throws ClassCastException unless instance is a ChatActivityViewModel.
     */
    public void injectMembers(Object instance) {
        injectChatFragment((ChatActivityViewModel) instance);
    }
}
