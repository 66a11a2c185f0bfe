package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class SuspendRunnerTest {
    /** The continuation a coroutine completes: keeps its result. */
    static final class Completion implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void coroutineFromSuspendFunctionCompletesWithItsValue() {
        // A suspend function with a receiver in its compiled form (receiver, continuation) -> value.
        Function2<Object, Object, Object> length = (receiver, continuation) -> ((String) receiver).length();
        Completion done = new Completion();
        new CompletionSuspendRunner(done, EmptyCoroutineContext.INSTANCE, length, "four").resumeWith(Unit.INSTANCE);
        assertEquals(4, done.result);

        // One that suspends, without a receiver of its own, and is resumed later with its value.
        Continuation<?>[] suspended = new Continuation<?>[1];
        Function2<Object, Object, Object> later = (receiver, continuation) -> {
            suspended[0] = (Continuation<?>) continuation;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        Completion resumed = new Completion();
        new ReceiverSuspendRunner(later, resumed, null).resumeWith(Unit.INSTANCE);
        assertNull(resumed.result);
        ((Continuation<Object>) suspended[0]).resumeWith("value");
        assertEquals("value", resumed.result);
    }
}
