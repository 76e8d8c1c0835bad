/*
 * Makes two metrics handlers for the same path, /q/metrics, and stores them under two keys,
 * proxykey131 and proxykey134, for later steps.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeMetricsProcessor","createRoute"}
 *
 */
public class SmallRyeMetricsProcessor$createRoute1606649290 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

		context.putValue("proxykey131", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).handler("/q/metrics"));

		// This is a second handler call, so the two keys hold the results of two separate calls,
		// not one shared value.
		context.putValue("proxykey134", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).handler("/q/metrics"));

	}
}
