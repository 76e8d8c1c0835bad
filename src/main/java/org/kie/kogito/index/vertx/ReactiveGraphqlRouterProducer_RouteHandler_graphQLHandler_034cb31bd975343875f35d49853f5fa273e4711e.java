package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The route handler that addAdditionalRoutes creates by this class name: it hands each request to
 * ReactiveGraphqlRouterProducer.graphQLHandler.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e extends RouteHandler {

    /**
     * Looked up once, when this handler is built, so the Arc container must be running by then;
     * all requests share this singleton producer.
     */
    private final ReactiveGraphqlRouterProducer producer = Arc.container().instance(ReactiveGraphqlRouterProducer.class).get();

    @Override
    public void invoke(RoutingContext context) {
        producer.graphQLHandler(context);
    }
}
