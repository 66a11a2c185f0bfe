/*
 * Holds the network transports and settings for one session and owns a coroutine scope on the IO
 * dispatcher, wrapped in a SessionContextElement. The constructor builds the scope and a
 * NetworkInterceptor over the client and tokens transports, both on the same Dispatchers.IO
 * instance. close() cancels the scope first and then disposes both transports.
 */
package app.session;

import com.apollographql.apollo3.network.NetworkTransport;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.Closeable;
import java.util.ArrayList;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ExecutionContext;

import com.apollographql.apollo3.interceptor.NetworkInterceptor;
import kotlinx.coroutines.Dispatchers;

public final class SessionScope implements Closeable {
    public final NetworkTransport client;
    public final CustomScalarAdapters config;
    public final SessionContextElement context;
    public final ArrayList listeners;
    public final ExecutionContext logger;
    public final NetworkInterceptor store;
    public final NetworkTransport tokens;

    public SessionScope(NetworkTransport client, CustomScalarAdapters config, NetworkTransport tokens, ArrayList listeners, ExecutionContext logger) {
        this.client = client;
        this.config = config;
        this.tokens = tokens;
        this.listeners = listeners;
        this.logger = logger;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        this.context = new SessionContextElement(dispatcher, CoroutineScopeKt.CoroutineScope(dispatcher));
        this.store = new NetworkInterceptor(client, tokens, dispatcher);
    }

    @Override
    public final void close() {
        // Cancelling with no cause comes first, so coroutines in the scope are asked to stop
        // before the transports are disposed.
        CoroutineScopeKt.cancel(this.context.scope, null);
        this.client.dispose();
        this.tokens.dispose();
    }
}
