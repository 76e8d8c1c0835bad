/*
 * Does the same work as the other password provider task: a new ElytronCommonRecorder calls
 * registerPasswordProvider, and nothing is read from or stored in the context.
 */
package io.quarkus.deployment.steps;

public class QuarkusSecurityCommonProcessor$registerPasswordProviderForNative1078184333 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("QuarkusSecurityCommonProcessor.registerPasswordProviderForNative");
        // The build step name set here is the only difference in the code from the other password
        // provider task.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder(); 
        ((io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder) slots[0]).registerPasswordProvider();
    }

}
