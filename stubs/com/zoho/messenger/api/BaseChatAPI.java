// Stand-in for the realtime messaging library's chat API (outside code): its handler kinds.
package com.zoho.messenger.api;

public class BaseChatAPI {
    public enum handlerType {
        CHAT(1), ENTITYCHAT(2);

        private final int value;

        handlerType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
