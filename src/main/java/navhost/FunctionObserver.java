package navhost;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function. */
public final class FunctionObserver implements Observer<Object> {
    public final Function1<Object, ?> function;
    public final int kind;

    public FunctionObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
