/*
 * Entry point on the singleton component; Hilt_ChatReplyReceiver casts the component to this type
 * so it can inject fields into a receiver instance.
 */
package com.lanrora.util;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = ChatReplyReceiver.class)
public interface ChatReplyReceiver_GeneratedInjector {
    void injectChatReplyReceiver(ChatReplyReceiver chatReplyReceiver);
}
