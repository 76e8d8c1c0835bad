/*
 * Installs the shutdown listeners. A ShutdownRecorder built from the generated ShutdownConfig gets
 * a list of two listeners: first a new ShutdownReadinessListener, then the listener stored earlier
 * under proxykey148, which must already be in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

/**
 * build step for {"io.quarkus.deployment.steps.ShutdownListenerBuildStep","setupShutdown"}
 *
 */
public class ShutdownListenerBuildStep$setupShutdown1209845420 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
		// Seven slots cover index 6, the highest one written below.
		Object[] methodParams = new Object[7];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[6] = Config.ShutdownConfig;

		methodParams[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder((io.quarkus.runtime.shutdown.ShutdownConfig) methodParams[6]);

		// Capacity 2 matches the two listeners added, and the readiness listener goes in first, so
		// it comes first in the list.
		methodParams[4] = new java.util.ArrayList(2);

		methodParams[2] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();

		methodParams[3] = methodParams[2];

		((java.util.List) methodParams[4]).add(methodParams[3]);

		((java.util.List) methodParams[4]).add(context.getValue("proxykey148"));

		methodParams[5] = methodParams[4];

		((io.quarkus.runtime.shutdown.ShutdownRecorder) methodParams[0]).setListeners((java.util.List<io.quarkus.runtime.shutdown.ShutdownListener>) methodParams[5]);

	}
}
