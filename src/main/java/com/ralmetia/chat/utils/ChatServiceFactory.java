package com.ralmetia.chat.utils;

import api.ApiClients;

import dl.a_2;

import app.chat.ChatRepository;

/**
 * Builds a new ChannelSummaryCache on every get(). Nothing is cached here.
 */
public final class ChatServiceFactory implements a_2 {
    private final a_2 clientProvider;
    private final a_2 daoProvider;

    public ChatServiceFactory(a_2 clientProvider, a_2 daoProvider) {
        this.clientProvider = clientProvider;
        this.daoProvider = daoProvider;
    }

    public static ChatServiceFactory create(a_2 clientProvider, a_2 daoProvider) {
        return new ChatServiceFactory(clientProvider, daoProvider);
    }

    public static ChannelSummaryCache createService(ApiClients client, ChatRepository dao) {
        return new ChannelSummaryCache(client, dao);
    }

    @Override
    public ChannelSummaryCache get() {
        // Each provider must yield the cast type, or get() throws ClassCastException.
        return createService((ApiClients) this.clientProvider.get(), (ChatRepository) this.daoProvider.get());
    }
}
