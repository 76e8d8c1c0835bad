/*
 * Configures Vert.x at startup with the supplier under proxykey52, two empty maps and the shutdown
 * context, then stores the result of forceStart under proxykey97.
 */
package io.quarkus.deployment.steps;

public class VertxProcessor$build609260703
    implements io.quarkus.runtime.StartupTask {
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] values = new Object[6];
        deploy_0(context, values);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] values) {
        values[0] = new io.quarkus.vertx.runtime.VertxRecorder();

        // Both maps start empty: one is passed as the message consumer configurations and the
        // other as the codecs by class, so no consumers or codecs are added here.
        values[2] = new java.util.HashMap<>();
       final java.util.HashMap messageConsumerConfigurations = (java.util.HashMap)values[2];
        values[3] = messageConsumerConfigurations;

        values[4] = new java.util.HashMap<>();
        final java.util.HashMap codecByClass = (java.util.HashMap)values[4];
        values[5] = codecByClass;

        final io.quarkus.vertx.runtime.VertxRecorder recorder = (io.quarkus.vertx.runtime.VertxRecorder)values[0];
        recorder.configureVertx((java.util.function.Supplier) context.getValue("proxykey52"), (java.util.Map) values[3],io.quarkus.runtime.LaunchMode.NORMAL,(io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (java.util.Map) values[5]);
        // Runs after configureVertx and receives the same supplier from proxykey52.
        context.putValue("proxykey97", recorder.forceStart((java.util.function.Supplier) context.getValue("proxykey52")));
    }
}
