/*
 * Creates a JAX-RS client recorder and a new GenericTypeMapping, then passes that mapping to the
 * recorder through setGenericTypeMapping; nothing is read from or stored in the startup context.
 */
package io.quarkus.deployment.steps;

public class JaxrsClientReactiveProcessor$registerInvocationCallbacks765181560 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JaxrsClientReactiveProcessor.registerInvocationCallbacks");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder();
        slots[2] = new org.jboss.resteasy.reactive.common.core.GenericTypeMapping();
        // Slot 3 aliases slot 2, so the mapping handed on is the same instance just created; slot
        // 1 is never written.
        slots[3] = slots[2];
        org.jboss.resteasy.reactive.common.core.GenericTypeMapping typeMapping=(org.jboss.resteasy.reactive.common.core.GenericTypeMapping) slots[3];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).setGenericTypeMapping(typeMapping);
    }

}
