/*
 * Fills the api field of an existing ChatReplyReceiver instead of constructing one, since Android
 * creates receivers itself. injectMembers fetches a LanroRaApi from the provider and assigns it
 * through injectApi.
 */
package com.lanrora.util;

import com.lanrora.data.api.LanroRaApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatReplyReceiver_MembersInjector implements MembersInjector<ChatReplyReceiver> {
    private final Provider<LanroRaApi> apiProvider;

    private ChatReplyReceiver_MembersInjector(Provider<LanroRaApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<ChatReplyReceiver> create(Provider<LanroRaApi> apiProvider) {
        return new ChatReplyReceiver_MembersInjector(apiProvider);
    }

    @InjectedFieldSignature("com.lanrora.util.ChatReplyReceiver.api")
    public static void injectApi(ChatReplyReceiver instance, LanroRaApi api) {
        // Direct assignment requires ChatReplyReceiver.api to be visible from this package.
        instance.api = api;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChatReplyReceiver instance) {
        // The provider is queried again on each injection.
        injectApi(instance, this.apiProvider.get());
    }
}
