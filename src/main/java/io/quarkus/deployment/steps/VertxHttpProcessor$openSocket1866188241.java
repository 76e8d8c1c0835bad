/*
 * Starts the HTTP server at startup, using a recorder built from the shared HTTP configuration
 * together with the supplier under proxykey52, the shutdown context, the supplier under proxykey29
 * and a one-element list holding "graphql-ws". Any throwable from these steps leaves deploy_0
 * unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$openSocket1866188241
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] values = new Object[6];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        try {
            values[4] = Config.HttpBuildTimeConfig;
            values[5] = Config.HttpConfiguration_2;
            final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)values[4];
            final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)values[5];
            final io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> configurationValue = new io.quarkus.runtime.RuntimeValue<>(httpConfiguration);
            values[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(buildTimeConfig, configurationValue);
            final io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder)values[0];

            // Capacity 1 fits the single entry added next; the list is aliased as slot 3 and
            // passed as the List<String> argument of startServer.
            values[2] = new java.util.ArrayList<>(1);

            ((java.util.Collection<Object>)values[2]).add("graphql-ws");
            values[3] = values[2];

            // The NORMAL launch mode and the flags false, true and false are fixed here; only the
            // suppliers and the shutdown context come from the startup context.
            recorder.startServer((java.util.function.Supplier) context.getValue("proxykey52"),(io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.NORMAL, false, true, (java.util.function.Supplier) context.getValue("proxykey29"), (java.util.List<String>)values[3], false);
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only marks the path as ended; the original
            // throwable, checked or not, propagates without a throws clause on deploy_0.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast makes no check at runtime and the same object is thrown; at the
        // call site T is inferred as RuntimeException, so no checked exception has to be declared.
        throw (T) thrown;
    }
}
