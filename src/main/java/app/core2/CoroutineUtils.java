/*
 * Static helpers that do not depend on each other and share no state. They close a send channel
 * with a cancellation cause, merge two annotation sets, and move a map point by a distance along a
 * heading. Others get or resume a cancellable continuation, pick a random int from a closed range,
 * and binary-search a listener's ids. The rest rebuild a c1_2 with new annotations or look up a
 * MappedClass, falling back to a default one.
 */
package app.core2;

import mapping.ClassId;
import mapping.ClassMappings;
import mapping.MappedClass;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.assetpacks.d1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;

import kotlin.random.Random;
import theme.ThemeDialogShowListener;

import kotlin.collections.s_2;
import kotlin.reflect.jvm.internal.impl.load.java.u_2;
import kotlin.reflect.jvm.internal.impl.types.a1_2;
import kotlin.reflect.jvm.internal.impl.types.c1_2;
import kotlin.reflect.jvm.internal.impl.types.o_2;
import kotlin.reflect.jvm.internal.impl.types.p_2;
import kotlin.reflect.jvm.internal.impl.types.t_2;

import coroutines.ThreadContextUtils;
import coroutines.ThreadContextState;
import coroutines.DispatchedTask;
import coroutines.CancellableContinuationImpl;

import kotlinx.coroutines.channels.SendChannel;

import dispatch.ThreadContext;

import annotations.Annotations;
import annotations.CombinedAnnotations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExceptionsKt;
import kotlin.ranges.IntRange;
import dispatch.DispatchedContinuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public class CoroutineUtils {
    /**
     * A CancellationException cause is passed on as it is, any other cause is wrapped with it as
     * the underlying cause, and a null cause closes the channel with null.
     */
    public static final void cancelConsumer(SendChannel<?> sendChannel, Throwable cause) {
        CancellationException cancellationException = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cancellationException = (CancellationException) cause;
            }
            if (cancellationException == null) {
                cancellationException = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        sendChannel.close(cancellationException);
    }

    /**
     * Returning the non-empty operand as it is avoids wrapping when one side is empty; otherwise
     * the combination keeps first before second.
     */
    public static final Annotations plus(Annotations first, Annotations second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return new CombinedAnnotations(first, second);
    }

    /**
     * Distance is in meters and heading in degrees, where 0 moves north and 90 moves east. For
     * example, distance 0 gives angular distance 0, so sinNewLat equals sinLat and deltaLng is
     * atan2(0, ...) = 0, and the input point comes back.
     */
    public static LatLng offsetLocation(LatLng latLng, double distance, double heading) {
        // Angular distance on a sphere with the mean earth radius in meters.
        double angularDistance = distance / 6371009.0d;
        double headingRad = Math.toRadians(heading);
        double latRad = Math.toRadians(latLng.latitude);
        double lngRad = Math.toRadians(latLng.longitude);
        double cos = Math.cos(angularDistance);
        double sin = Math.sin(angularDistance);
        double sinLat = Math.sin(latRad);
        double sinCosLat = Math.cos(latRad) * sin;
        double sinNewLat = (Math.cos(headingRad) * sinCosLat) + (cos * sinLat);
        double deltaLng = Math.atan2(sinCosLat * Math.sin(headingRad), cos - (sinLat * sinNewLat));
        return new LatLng(Math.toDegrees(Math.asin(sinNewLat)), Math.toDegrees(lngRad + deltaLng));
    }

    /**
     * A DispatchedContinuation's reusable continuation is returned only if it reports isReusable;
     * otherwise a new one is made with mode argument 2. A non-dispatched continuation always gets
     * a new one with mode argument 1.
     */
    public static final <T> CancellableContinuationImpl<T> getCancellableContinuation(Continuation<? super T> continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(continuation, 1);
        }
        CancellableContinuationImpl reusableCancellableContinuation = ((DispatchedContinuation) continuation).getReusableCancellableContinuation();
        if (reusableCancellableContinuation != null) {
            if (!reusableCancellableContinuation.isReusable()) {
                reusableCancellableContinuation = null;
            }
            if (reusableCancellableContinuation != null) {
                return reusableCancellableContinuation;
            }
        }
        return new CancellableContinuationImpl<>(continuation, 2);
    }

    /**
     * The upper bound passed to random.nextInt is exclusive, so last + 1 is used unless that would
     * overflow. For 5..Integer.MAX_VALUE the bounds shift down by one, nextInt(4, MAX_VALUE) + 1,
     * giving 5..MAX_VALUE. The full int range falls through to a plain nextInt().
     */
    public static final int nextInt(Random random, IntRange intRange) {
        int rawInt;
        if (intRange.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + intRange);
        } else if (intRange.getLast() < Integer.MAX_VALUE) {
            int start = intRange.getFirst();
            rawInt = random.nextInt(start, intRange.getLast() + 1);
            return rawInt;
        } else if (intRange.getFirst() > Integer.MIN_VALUE) {
            return random.nextInt(intRange.getFirst() - 1, intRange.getLast()) + 1;
        } else {
            return random.nextInt();
        }
    }

    /**
     * Returns the same object when p_2.a(attributes) is already identical to annotations.
     */
    public static final c1_2 withAnnotations(c1_2 attributes, Annotations annotations) {
        Intrinsics.checkNotNullParameter(attributes, "<this>");
        if (p_2.a(attributes) == annotations) {
            return attributes;
        }
        o_2 existing = p_2.b(attributes);
        if (existing != null) {
            // Drop the attribute that is about to be replaced.
            c1_2 withoutExisting = attributes;
            if (!attributes.isEmpty()) {
                Iterable elements = attributes.c;
                ArrayList list = new ArrayList();
                for (Object next : elements) {
                    if (!Intrinsics.areEqual((a1_2) next, existing)) {
                        list.add(next);
                    }
                }
                // A new c1_2 is built only if filtering removed something; otherwise the original
                // instance is kept.
                if (list.size() != attributes.c.d()) {
                    withoutExisting = c1_2.d.c(list);
                }
            }
            if (withoutExisting != null) {
                attributes = withoutExisting;
            }
        }
        // Empty annotations only strip the existing element and add nothing.
        if (!annotations.iterator().hasNext()) {
            if (annotations.isEmpty()) {
                return attributes;
            }
        }
        o_2 annotationsAttribute = new o_2(annotations);
        c1_2.a_2 factory = c1_2.d;
        int index = factory.b(annotationsAttribute.b());
        // The new element is added only when the slot at its computed index is empty, so an
        // occupied slot keeps attributes unchanged.
        if (attributes.c.get(index) == null) {
            if (attributes.isEmpty()) {
                attributes = new c1_2(d1_2.i(annotationsAttribute));
            } else {
                attributes = factory.c(s_2.Y(s_2.k0(attributes), annotationsAttribute));
            }
        }
        return attributes;
    }

    /**
     * takeState is called once, and the state it returns yields either a failure Result or the
     * successful value.
     */
    public static final <T> void resumeWithMode(DispatchedTask<? super T> dispatchedTask, Continuation<? super T> continuation, boolean undispatched) {
        Object state = dispatchedTask.takeState();
        Throwable exceptionalResult = dispatchedTask.getExceptionalResult(state);
        Object result = exceptionalResult != null ? ResultKt.createFailure(exceptionalResult) : dispatchedTask.getSuccessfulResult(state);
        // In the undispatched path, continuation must be a DispatchedContinuation. Its delegate is
        // resumed directly on the current thread with the thread context switched to
        // dispatchedContinuation.value.
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation delegate = dispatchedContinuation.delegate;
            Object value = dispatchedContinuation.value;
            CoroutineContext context = delegate.getContext();
            Object updateState = ThreadContext.updateState(context, value);
            ThreadContextState updateThreadContext = updateState != ThreadContext.UNDEFINED ? ThreadContextUtils.updateThreadContext(delegate, context, updateState) : null;
            try {
                dispatchedContinuation.delegate.resumeWith(result);
            } finally {
                // The state is restored after resuming, even if resumeWith throws, unless a
                // non-null updateThreadContext reports it is not restorable.
                if (updateThreadContext == null || updateThreadContext.isRestorable()) {
                    ThreadContext.restoreState(context, updateState);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Searches the first keys.length entries of ids, which must be sorted ascending, for position
     * + 1. With ids {2, 5, 9}, position 4 finds 5 at index 1.
     */
    public static final int indexOfId(ThemeDialogShowListener themeDialogShowListener, int position) {
        int[] ids = themeDialogShowListener.ids;
        int key = position + 1;
        int length = themeDialogShowListener.keys.length;
        Intrinsics.checkNotNullParameter(ids, "<this>");
        // Binary search for key; when absent, the insertion point is returned.
        int high = length - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                length = -low - 1;
                break;
            }
            int mid = (low + high) >>> 1;
            int midValue = ids[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                length = mid;
                break;
            }
        }
        // A miss leaves length at -low - 1, and ~length turns that back into low. With ids {2, 5,
        // 9}, position 5 searches for 6 and returns 2.
        return length >= 0 ? length : ~length;
    }

    public static final c1_2 createSimpleType(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        return t_2.a.a(annotations, null, null);
    }

    public static final MappedClass getMappedClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "<this>");
        HashMap mappings = (HashMap) u_2.d;
        MappedClass mappedClass = (MappedClass) mappings.get(classId);
        // A missing entry, or one mapped to null, yields a default MappedClass created for the
        // same classId.
        return mappedClass == null ? ClassMappings.createDefault(classId) : mappedClass;
    }

    public static final boolean isOneOrTwo(int value) {
        return value == 1 || value == 2;
    }
}
