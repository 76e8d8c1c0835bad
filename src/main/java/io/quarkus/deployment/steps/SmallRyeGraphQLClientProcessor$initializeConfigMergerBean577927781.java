/*
 * Creates a GraphQL client recorder and calls initializeConfigurationMergerBean on it. Nothing is
 * read from or stored in the startup context, so this step depends on no keys set by other steps.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SmallRyeGraphQLClientProcessor","initializeConfigMergerBean"}
 *
 */
public class SmallRyeGraphQLClientProcessor$initializeConfigMergerBean577927781 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.initializeConfigMergerBean");
		// Only slot 0 is used, for the recorder.
		Object[] methodParams = new Object[2];

		deploy_0(context, methodParams);
	}

	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();

		((io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder) methodParams[0]).initializeConfigurationMergerBean();

	}
}
