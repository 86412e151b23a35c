/*
 * Provider that builds a new ChannelSummaryCache on every get() from the API clients and the chat
 * repository. Each value is drawn from its raw provider and cast before use.
 */
package com.ralmetia.chat.utils;

import api.ApiClients;

import javax.inject.Provider;

import app.chat.ChatRepository;

public final class ChatServiceFactory implements Provider {
    private final Provider clientProvider;
    private final Provider daoProvider;

    public ChatServiceFactory(Provider clientProvider, Provider daoProvider) {
        this.clientProvider = clientProvider;
        this.daoProvider = daoProvider;
    }

    public static ChatServiceFactory create(Provider clientProvider, Provider daoProvider) {
        return new ChatServiceFactory(clientProvider, daoProvider);
    }

    /**
     * Static, so a cache can also be built directly from values that are already resolved.
     */
    public static ChannelSummaryCache createService(ApiClients client, ChatRepository dao) {
        return new ChannelSummaryCache(client, dao);
    }

    @Override
    public ChannelSummaryCache get() {
        return createService((ApiClients) this.clientProvider.get(), (ChatRepository) this.daoProvider.get());
    }
}
