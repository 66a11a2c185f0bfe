package app.session;

import B2.j_2;

import L6.A_2;

import S6.d_2;

import java.io.Closeable;
import java.util.ArrayList;

import q2.g_2;
import q2.i;

import y2.c_2;

public final class SessionScope implements Closeable {
    public final j_2 client;
    public final g_2 config;
    public final SessionContextElement context;
    public final ArrayList listeners;
    public final i logger;
    public final x2.a_2 store;
    public final A2.a_2 tokens;

    public SessionScope(j_2 client, g_2 config, A2.a_2 tokens, ArrayList listeners, i logger) {
        this.client = client;
        this.config = config;
        this.tokens = tokens;
        this.listeners = listeners;
        this.logger = logger;
        // The scope and the store share this one dispatcher.
        d_2 dispatcher = c_2.a;
        this.context = new SessionContextElement(dispatcher, A_2.a(dispatcher));
        this.store = new x2.a_2(client, tokens, dispatcher);
    }

    @Override
    public final void close() {
        // Order: the context's scope is handled first, then client, then tokens; each is called
        // once per close().
        A_2.d(this.context.scope, null);
        this.client.a();
        this.tokens.a();
    }
}
