/*
 * Passes a list of typesafe API class names to the GraphQL client recorder; no context keys are
 * read or stored.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeGraphQLClientProcessor","setTypesafeApiClasses"}
 *
 */
public class SmallRyeGraphQLClientProcessor$setTypesafeApiClasses279313394 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.setTypesafeApiClasses");
		Object[] methodParams = new Object[4];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();

		// The list is created empty and nothing is added, so setTypesafeApiClasses gets zero class
		// names; slots 2 and 3 hold this same list.
		methodParams[2] = new java.util.ArrayList();

		methodParams[3] = methodParams[2];

		((io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder) methodParams[0]).setTypesafeApiClasses((java.util.List<String>) methodParams[3]);

	}
}
