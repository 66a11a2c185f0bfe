package app.transport;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/**
 * Stands in for datatransport-runtime's generated component (the library is not served here): the providers of
 * the transport runtime's parts, filled by AppStartupComponent.buildGraph.
 */
public final class TransportGraph {
    public Provider executorProvider;
    public SimpleFactory contextProvider;
    public Provider registryProvider;
    public SimpleFactory configProvider;
    public Provider storeProvider;
    public Provider runtimeProvider;
}
