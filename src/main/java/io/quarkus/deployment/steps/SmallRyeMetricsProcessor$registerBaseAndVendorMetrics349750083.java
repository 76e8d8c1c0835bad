/*
 * Registers base metrics and then vendor metrics through one recorder instance; nothing is read
 * from or stored in the startup context.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeMetricsProcessor","registerBaseAndVendorMetrics"}
 *
 */
public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.registerBaseAndVendorMetrics");
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		// The same recorder serves both calls, and registerBaseMetrics runs before
		// registerVendorMetrics.
		methodParams[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).registerBaseMetrics();

		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).registerVendorMetrics();

	}
}
