/*
 * Channel-backed flow whose producer is a caller-supplied block: collectTo runs the block against
 * the producer scope, and the context, capacity and overflow settings go straight to ChannelFlow.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;

import app.util.StringBuilders;
import base.Unit;
import channels.ProducerScope;
import continuations.Continuation;
import continuations.CoroutineContext;
import flow.channel.ChannelFlow;

@SuppressWarnings("unused")
public class ChannelFlowBuilder<T> extends ChannelFlow<T> {

    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public ChannelFlowBuilder(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ?> block,
                              CoroutineContext context,
                              int capacity, BufferOverflow bufferOverflow) {
        super(context, capacity, bufferOverflow);
        // The raw cast narrows the wildcard parameter types so the field can be invoked with plain
        // arguments.
        this.block = (Function2)block;
    }

    @Override
    protected Object collectTo(ProducerScope<? super T> scope, Continuation<? super Unit> continuation) {
        return block.invoke(scope, continuation);
    }

    @Override
    public String toString() {
        // Produces "block[" + block + "] -> " followed by ChannelFlow's own string.
        return StringBuilders.create("block[").append(block).append("] -> ").append(super.toString()).toString();
    }
}
