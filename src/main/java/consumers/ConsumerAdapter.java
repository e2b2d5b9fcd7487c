package consumers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value to a Kotlin function. kind is the number of the call site's lambda and is kept
 * as given.
 */
public final class ConsumerAdapter implements Consumer<Object> {
    public final Function1 function;
    public final int kind;

    public ConsumerAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
