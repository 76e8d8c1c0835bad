/*
 * Registers two routes on the /graphql path. For each route, VertxWebRecorder creates a handler
 * from a class name and stores it under proxykey119 or proxykey123. It then builds a RouteMatcher
 * with empty method, produces and consumes arrays, and joins that matcher with the handler read
 * from proxykey66 into a route function stored under proxykey121 or proxykey124. The two matchers
 * differ only in their last argument, 1 or 2.
 */
package io.quarkus.deployment.steps;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(context, new Object[12]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.vertx.web.runtime.VertxWebRecorder(); 
        io.vertx.core.Handler apolloHandler=((io.quarkus.vertx.web.runtime.VertxWebRecorder)slots[0]).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54");
        context.putValue("proxykey119", apolloHandler);
        // The locals read slots 3, 4 and 2 in the order the call uses them; all three arrays are
        // empty, so this order has no effect at present.
        slots[2] = new java.lang.String[]{};
        slots[3] = new java.lang.String[]{};
        slots[4] = new java.lang.String[]{};
        java.lang.String[] apolloProduces=(java.lang.String[]) slots[3];
        java.lang.String[] apolloConsumes=(java.lang.String[]) slots[4];
        java.lang.String[] apolloMethods=(java.lang.String[]) slots[2];
        // The null second argument and the trailing 1 are literals; the second route's matcher
        // passes 2 in the same position and is otherwise the same.
        slots[5] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, apolloProduces, apolloConsumes, apolloMethods, 1);
        slots[6] = slots[5];
        io.quarkus.vertx.web.runtime.RouteMatcher apolloMatcher=(io.quarkus.vertx.web.runtime.RouteMatcher) slots[6];
        // Both route functions are built with the handler from proxykey66, not with the handlers
        // created in this task, so proxykey66 must be filled before this task runs.
        io.vertx.core.Handler apolloRouteHandler=(io.vertx.core.Handler) context.getValue("proxykey66");
        java.util.function.Function apolloRoute=((io.quarkus.vertx.web.runtime.VertxWebRecorder) slots[0]).createRouteFunction(apolloMatcher, apolloRouteHandler);
        context.putValue("proxykey121", apolloRoute);
        io.vertx.core.Handler graphqlHandler=((io.quarkus.vertx.web.runtime.VertxWebRecorder)slots[0]).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e");
        context.putValue("proxykey123", graphqlHandler);
        slots[7] = new java.lang.String[]{};
        slots[8] = new java.lang.String[]{};
        slots[9] = new java.lang.String[]{};
        java.lang.String[] graphqlProduces=(java.lang.String[]) slots[8];
        java.lang.String[] graphqlConsumes=(java.lang.String[]) slots[9];
        java.lang.String[] graphqlMethods=(java.lang.String[]) slots[7];
        slots[10] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, graphqlProduces, graphqlConsumes, graphqlMethods, 2);
        slots[11] = slots[10];
        io.quarkus.vertx.web.runtime.RouteMatcher graphqlMatcher=(io.quarkus.vertx.web.runtime.RouteMatcher) slots[11];
        io.vertx.core.Handler graphqlRouteHandler=(io.vertx.core.Handler) context.getValue("proxykey66");
        java.util.function.Function graphqlRoute=((io.quarkus.vertx.web.runtime.VertxWebRecorder) slots[0]).createRouteFunction(graphqlMatcher, graphqlRouteHandler);
        context.putValue("proxykey124", graphqlRoute);
    }

}
