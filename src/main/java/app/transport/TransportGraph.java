package app.transport;

import javax.inject.Provider;

import app.transport.factories.SimpleFactory;

/**
 * datatransport-runtime's component (as its DaggerTransportRuntimeComponent): the providers of the transport runtime's
 * parts, filled by AppStartupComponent.buildGraph.
 */
public final class TransportGraph {
    public Provider executorProvider;
    public SimpleFactory contextProvider;
    public Provider registryProvider;
    public SimpleFactory configProvider;
    public Provider storeProvider;
    public Provider runtimeProvider;
}
