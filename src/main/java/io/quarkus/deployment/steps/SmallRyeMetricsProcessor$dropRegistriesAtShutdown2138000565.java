/*
 * Gives the metrics recorder's dropRegistriesAtShutdown the shutdown context, which is stored
 * under the ShutdownContext class name as its key.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeMetricsProcessor","dropRegistriesAtShutdown"}
 *
 */
public class SmallRyeMetricsProcessor$dropRegistriesAtShutdown2138000565 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.dropRegistriesAtShutdown");
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		// A fresh recorder; the only input it needs here is the shutdown context, read by key from
		// the startup context.
		methodParams[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();

		((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) methodParams[0]).dropRegistriesAtShutdown((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

	}
}
