/*
 * Sets up a second router at startup and registers routes on it. Six health paths each get a newly
 * built handler, and two metrics paths use handlers read from the startup context. The new router
 * is stored under proxykey139, which finalizeRouter reads later, and it is created by
 * initializeRouter from the same supplier under proxykey52 that preinitializeRouter uses. Two more
 * routes go onto the router stored under proxykey69 by preinitializeRouter, so that task must run
 * first. Every addRoute call takes a router, a route cast to Function, a handler and a handler
 * type.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$initializeRouter1092737031
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] values = new Object[32];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        // Slots 30 and 31 hold the two config objects, slot 0 the recorder, and slots 2 to 29 the
        // routes and handlers, each value written to one slot and aliased into the next.
        values[30] = Config.HttpBuildTimeConfig;
        values[31] = Config.HttpConfiguration_2;
        final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)values[30];
        final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)values[31];
        final io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> configurationValue = new io.quarkus.runtime.RuntimeValue<>(httpConfiguration);
        values[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, configurationValue);
        final io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)values[0];

        // Stored before any addRoute call, because every health and metrics route below reads this
        // router back from proxykey139 instead of keeping a local.
        context.putValue("proxykey139", recorder.initializeRouter((java.util.function.Supplier) context.getValue("proxykey52")));

        // Each health route follows one pattern: a BasicRoute with a fixed path, a fresh handler
        // created with no arguments, and an addRoute on the proxykey139 router.
        values[2] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute healthRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[2];
        healthRoute.setPath("/health");
        values[3] = healthRoute;

        values[4] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        values[5] = values[4];
        // Every health route here uses BLOCKING, while the two routes added on proxykey69 further
        // down use NORMAL.
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function) values[3], (io.vertx.core.Handler) values[5], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);

        values[6] = new io.quarkus.vertx.http.runtime.BasicRoute();
        final io.quarkus.vertx.http.runtime.BasicRoute liveRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[6];
        liveRoute.setPath("/health/live");
        values[7] = liveRoute;

        values[8] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        values[9] = values[8];

        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[7], (io.vertx.core.Handler) values[9], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);

        values[10] = new io.quarkus.vertx.http.runtime.BasicRoute();
        final io.quarkus.vertx.http.runtime.BasicRoute readyRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[10];
        readyRoute.setPath("/health/ready");
        values[11] = readyRoute;

        values[12] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        values[13] = values[12];
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[11], (io.vertx.core.Handler) values[13], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
        values[14] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute groupRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[14];
        groupRoute.setPath("/health/group");
        values[15] = groupRoute;

        values[16] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        values[17] = values[16];

        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[15], (io.vertx.core.Handler) values[17], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
        values[18] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[18];
        // Each path is a literal passed to setPath, so changing one string moves only that route
        // and leaves its handler unchanged.
        wellnessRoute.setPath("/health/well");
        values[19] = wellnessRoute;

        values[20] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        values[21] = values[20];
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[19], (io.vertx.core.Handler) values[21], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
        values[22] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute startedRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[22];
        startedRoute.setPath("/health/started");
        values[23] = startedRoute;

        values[24] = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        values[25] = values[24];
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[23], (io.vertx.core.Handler) values[25], io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
        // Route and handler both come from the context (proxykey121 with proxykey119, proxykey124
        // with proxykey123) and go on the proxykey69 router, not the one created above.
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69"), (java.util.function.Function) context.getValue("proxykey121"), (io.vertx.core.Handler) context.getValue("proxykey119"), io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69"), (java.util.function.Function) context.getValue("proxykey124"), (io.vertx.core.Handler) context.getValue("proxykey123"), io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        values[26] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute metricsWildcardRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[26];
        // Metrics get two routes, this wildcard path with the handler under proxykey131 and the
        // bare /metrics path below with the one under proxykey134. Both are BLOCKING on the
        // proxykey139 router, and neither handler is built here.
        metricsWildcardRoute.setPath("/metrics/*");
        values[27] = metricsWildcardRoute;

        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[27], (io.vertx.core.Handler) context.getValue("proxykey131"), io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
        values[28] = new io.quarkus.vertx.http.runtime.BasicRoute();
       final io.quarkus.vertx.http.runtime.BasicRoute metricsRoute = (io.quarkus.vertx.http.runtime.BasicRoute)values[28];
        metricsRoute.setPath("/metrics");
        values[29] = metricsRoute;

        recorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), (java.util.function.Function)values[29], (io.vertx.core.Handler) context.getValue("proxykey134"), io.quarkus.vertx.http.runtime.HandlerType.BLOCKING);
    }
}
