/*
 * Creates a RestClientRecorder and calls its setRestClientBuilderResolver; the call takes no input
 * and nothing is stored in the startup context.
 */
package io.quarkus.deployment.steps;

public class RestClientReactiveProcessor$setupAdditionalBeans1419988275 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("RestClientReactiveProcessor.setupAdditionalBeans");
        // Only slot 0 of the two slots is written.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.rest.client.reactive.runtime.RestClientRecorder(); 
        ((io.quarkus.rest.client.reactive.runtime.RestClientRecorder) slots[0]).setRestClientBuilderResolver();
    }

}
