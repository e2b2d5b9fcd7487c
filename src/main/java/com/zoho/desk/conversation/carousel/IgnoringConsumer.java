/*
 * Error handler for the message load that discards every error; the view model argument is unused.
 */
package com.zoho.desk.conversation.carousel;

import io.reactivex.functions.Consumer;

public final class IgnoringConsumer implements Consumer {
    public IgnoringConsumer(CarouselViewModel viewModel) {
    }

    public final void accept(Object it) {
    }
}
