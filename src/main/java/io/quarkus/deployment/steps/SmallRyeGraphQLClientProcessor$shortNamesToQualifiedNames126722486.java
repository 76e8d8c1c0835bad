/*
 * Builds the GraphQL client support object from a name map and stores it under proxykey91, where
 * later steps can fetch it.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeGraphQLClientProcessor","shortNamesToQualifiedNames"}
 *
 */
public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
		Object[] methodParams = new Object[4];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();

		// The map stays empty, so clientSupport gets no short-to-qualified name entries; slot 3
		// holds the same map as slot 2.
		methodParams[2] = new java.util.HashMap();

		methodParams[3] = methodParams[2];

		context.putValue("proxykey91", ((io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder) methodParams[0]).clientSupport((java.util.Map) methodParams[3]));

	}
}
