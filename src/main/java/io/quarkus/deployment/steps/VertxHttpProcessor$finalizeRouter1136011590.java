/*
 * Completes HTTP router setup at startup by building a recorder from the shared HTTP
 * configuration, registering a graceful shutdown handler and passing the routers under proxykey69
 * and proxykey139 to mountFrameworkRouter with the prefix /q/. It then hands three request filters
 * and values left in the startup context to finalizeRouter. It reads proxykey69 and proxykey70,
 * stored by the preinitializeRouter task, and proxykey139, stored by the initializeRouter task, so
 * both must run first. The value under proxykey148 it stores itself before reading it back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.Optional;

public class VertxHttpProcessor$finalizeRouter1136011590
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] values = new Object[15];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        values[13] = Config.HttpBuildTimeConfig;
        values[14] = Config.HttpConfiguration_2;
        final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)values[13];
        final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)values[14];
        final io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> configurationValue = new io.quarkus.runtime.RuntimeValue<>(httpConfiguration);
        values[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, configurationValue);
        final io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)values[0];

        // Stored in the context rather than kept as a local and read back as the
        // GracefulShutdownFilter argument of finalizeRouter below, so the recorder must return
        // that type or the cast there fails.
        context.putValue("proxykey148", recorder.createGracefulShutdownHandler());

        recorder.mountFrameworkRouter((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69"), (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey139"), "/q/");
        // Capacity 3 fits the three filters added below; the list in slot 8 is aliased as slot 9
        // and passed as the filter list.
        values[8] = new ArrayList<>(3);

        // Each filter pairs a handler read from the context (proxykey42, proxykey43, proxykey26)
        // with a priority: authentication 200, authorization 100, CORS 300. The list holds them in
        // insertion order authentication, authorization, CORS, which is not the order of their
        // priorities.
        values[2] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
       final io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter authenticationFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)values[2];
        authenticationFilter.setHandler((io.vertx.core.Handler) context.getValue("proxykey42"));
        authenticationFilter.setPriority(200);
        values[3] = authenticationFilter;

        values[4] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        final io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter authorizationFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)values[4];
        authorizationFilter.setHandler((io.vertx.core.Handler) context.getValue("proxykey43"));
        authorizationFilter.setPriority(100);
        values[5] = authorizationFilter;

        values[6] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        final io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter corsFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)values[6];
        corsFilter.setHandler((io.vertx.core.Handler) context.getValue("proxykey26"));
        corsFilter.setPriority(300);
        values[7] = corsFilter;
        ((java.util.Collection<Object>)values[8]).add(values[3]);
        ((java.util.Collection<Object>)values[8]).add(values[5]);
        ((java.util.Collection<Object>)values[8]).add(values[7]);
        values[9] = values[8];

        values[10] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        // No value is supplied for the Optional parameter of finalizeRouter.
        values[11] = Optional.empty();
        values[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        // Arguments are positional: the root path "/", NORMAL launch mode, false and null are
        // fixed here. The bean container, consumer, supplier, routers, shutdown filter and
        // executor come from context keys, and a value of the wrong type fails with
        // ClassCastException at its cast.
        recorder.finalizeRouter((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128"), (java.util.function.Consumer) context.getValue("proxykey133"), (java.util.List)values[9], (java.util.function.Supplier) context.getValue("proxykey52"), (io.quarkus.runtime.LiveReloadConfig)values[10], (java.util.Optional)values[11], (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69"), (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey70"), "/", io.quarkus.runtime.LaunchMode.NORMAL, false, null, (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter)context.getValue("proxykey148"),(io.quarkus.runtime.shutdown.ShutdownConfig)values[12], (java.util.concurrent.Executor) context.getValue("proxykey49"));
    }
}
