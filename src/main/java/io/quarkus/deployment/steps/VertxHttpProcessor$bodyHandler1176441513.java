/*
 * Builds a recorder from the shared HTTP build-time and runtime configuration. It then stores the
 * body handler that recorder creates in the startup context under proxykey66, where other tasks
 * can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$bodyHandler1176441513
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        // Slots 2 and 3 hold the two config objects and slot 0 the recorder; the array lives only
        // for this one call.
        Object[] values = new Object[4];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        values[2] = Config.HttpBuildTimeConfig;
        values[3] = Config.HttpConfiguration_2;
        final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)values[2];
        final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)values[3];
        // The runtime configuration is wrapped in a RuntimeValue because the recorder constructor
        // takes it in that form, while the build-time config is passed as is.
        final io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> configurationValue = new io.quarkus.runtime.RuntimeValue<>(httpConfiguration);
        values[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, configurationValue);
        final io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)values[0];

        context.putValue("proxykey66", recorder.createBodyHandler());
    }
}
