/*
 * Creates an ElytronCommonRecorder and calls its registerPasswordProvider, with no arguments;
 * nothing is read from or stored in the startup context.
 */
package io.quarkus.deployment.steps;

public class QuarkusSecurityCommonProcessor$registerPasswordProvider1131508073 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("QuarkusSecurityCommonProcessor.registerPasswordProvider");
        // Only slot 0 of the two slots is written; slot 1 stays null.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder(); 
        ((io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder) slots[0]).registerPasswordProvider();
    }

}
