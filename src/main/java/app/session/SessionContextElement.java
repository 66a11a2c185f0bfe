/*
 * An Apollo ExecutionContext element that carries a CoroutineScope, so code holding the execution
 * context can look the scope up by key. It follows the single-element pattern: fold applies the
 * operation once to this element, and get, plus and minusKey defer to Element.DefaultImpls.
 */
package app.session;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import com.apollographql.apollo3.api.ExecutionContext;
import com.apollographql.apollo3.api.ExecutionContext.Element;
import com.apollographql.apollo3.api.ExecutionContext.Key;
import com.apollographql.apollo3.api.EmptyExecutionContext;

public final class SessionContextElement implements Element {

    /**
     * Every instance shares this one key, so a lookup by key finds the element whatever scope it
     * holds.
     */
    public static final Key<SessionContextElement> key = new Key<SessionContextElement>() {
    };

    /**
     * SessionScope.close() cancels this scope, which ends the coroutines started in it.
     */
    public final CoroutineScope scope;

    public SessionContextElement(CoroutineDispatcher dispatcher, CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends Element> E get(Key<E> elementKey) {
        return Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        // If context is EmptyExecutionContext this element is returned alone; otherwise combining is
        // left to Element.DefaultImpls.plus.
        return context == EmptyExecutionContext.INSTANCE ? this : Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final ExecutionContext minusKey(Key<?> elementKey) {
        return Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public final Key<?> getKey() {
        return SessionContextElement.key;
    }
}
