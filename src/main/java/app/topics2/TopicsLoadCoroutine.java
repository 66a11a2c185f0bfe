/*
 * Coroutine body that, when run, starts the topic request on the fragment's view model: it fetches
 * the view model, takes its view-model scope and launches LoadTopicsAction there. It returns right
 * after launching, so the request runs on its own and this coroutine never waits for it.
 */
package app.topics2;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineBuilders;

import no.pririno.newsapp.soldator.TopicsSettingsFragment;

public final class TopicsLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TopicsSettingsFragment fragment;

    public TopicsLoadCoroutine(TopicsSettingsFragment topicsSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = topicsSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TopicsLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create call yields a new instance holding the same fragment, so invoke never reuses
        // a continuation.
        return new TopicsLoadCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TopicsViewModel viewModel = this.fragment.getViewModel();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        // The lambda ignores its scope argument and builds a new LoadTopicsAction each time it
        // runs.
        Function2<CoroutineScope, Continuation<Unit>, Object> requestTopicsCoroutine = (scope, continuation) -> new LoadTopicsAction(viewModel).invoke(continuation);
        // Launches the topics request on the view model's I/O context
        CoroutineBuilders.launch(viewModelScope, viewModel.ioDispatcher, null, requestTopicsCoroutine, 2);
        return Unit.INSTANCE;
    }
}
