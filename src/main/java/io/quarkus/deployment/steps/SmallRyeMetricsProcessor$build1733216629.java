/*
 * Creates the metrics registries through the recorder, using the bean container stored earlier
 * under proxykey128. That key must be set before this step runs, since its value is cast and
 * passed straight to createRegistries.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeMetricsProcessor","build"}
 *
 */
public class SmallRyeMetricsProcessor$build1733216629 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
		// Only slot 0 is used, for the recorder.
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).createRegistries((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128"));

	}
}
