/*
 * Creates the first HTTP router at startup, then a Mutiny router from it, and stores them under
 * proxykey69 and proxykey70. The initializeRouter task adds routes to proxykey69 and
 * finalizeRouter reads both keys, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$preinitializeRouter1141331088
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] values = new Object[4];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        values[2] = Config.HttpBuildTimeConfig;
        values[3] = Config.HttpConfiguration_2;
        final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)values[2];
        final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)values[3];
        final io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> configurationValue = new io.quarkus.runtime.RuntimeValue<>(httpConfiguration);
        values[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, configurationValue);
        final io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)values[0];

        context.putValue("proxykey69", recorder.initializeRouter((java.util.function.Supplier) context.getValue("proxykey52")));
        // Must follow the line above, since createMutinyRouter reads proxykey69 back from the
        // context and would otherwise get whatever that key held before.
        context.putValue("proxykey70", recorder.createMutinyRouter((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69")));
    }
}
