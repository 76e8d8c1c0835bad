/*
 * Sets up context propagation for static init by passing two one-element lists to
 * configureStaticInit. The first list holds an ArcContextProvider and the second a
 * MutinyContextManagerExtension; nothing is read from or stored in the startup context.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor","buildStatic"}
 *
 */
public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
		// Ten slots cover index 9, the highest one written below.
		Object[] methodParams = new Object[10];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();

		// Capacity 1 matches the single provider added; slots 4 and 5 refer to this same list,
		// which becomes the first argument.
		methodParams[4] = new java.util.ArrayList(1);

		methodParams[2] = new io.quarkus.arc.runtime.context.ArcContextProvider();

		methodParams[3] = methodParams[2];

		((java.util.List) methodParams[4]).add(methodParams[3]);

		methodParams[5] = methodParams[4];

		// The second list holds the Mutiny manager extension; slots 8 and 9 refer to it, and it
		// becomes the second argument.
		methodParams[8] = new java.util.ArrayList(1);

		methodParams[6] = new io.smallrye.mutiny.context.MutinyContextManagerExtension();

		methodParams[7] = methodParams[6];

		((java.util.List) methodParams[8]).add(methodParams[7]);

		methodParams[9] = methodParams[8];

		((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) methodParams[0]).configureStaticInit((java.util.List) methodParams[5], (java.util.List) methodParams[9]);

	}
}
