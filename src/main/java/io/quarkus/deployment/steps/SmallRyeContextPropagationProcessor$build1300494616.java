/*
 * Sets up context propagation at runtime. One recorder is given the executor stored under
 * proxykey49 and the shutdown context. It then wraps that same executor into a managed executor,
 * stored under proxykey57 for later steps.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor","build"}
 *
 */
public class SmallRyeContextPropagationProcessor$build1300494616 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();

		((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) methodParams[0]).configureRuntime((java.util.concurrent.ExecutorService) context.getValue("proxykey49"), (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

		// configureRuntime has already run on this recorder, so the managed executor is only made
		// after the recorder has the executor and shutdown context.
		context.putValue("proxykey57", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) methodParams[0]).initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey49")));

	}
}
