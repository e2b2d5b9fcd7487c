/*
 * Reactive consumer that accepts any emitted value and does nothing with it.
 */
package com.zoho.desk.asap.livechat.util;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    @Override
    public final void accept(Object value) throws Exception {
    }
}
