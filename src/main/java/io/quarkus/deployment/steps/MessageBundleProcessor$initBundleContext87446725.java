/*
 * Creates a message bundle context through MessageBundleRecorder.createContext and publishes it
 * under proxykey94 for later code that reads that key.
 */
package io.quarkus.deployment.steps;

public class MessageBundleProcessor$initBundleContext87446725 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MessageBundleProcessor.initBundleContext");
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        // Slot 1 is never written; both maps go in empty, so the context starts with no message
        // templates or bundle interfaces.
        slots[0] = new io.quarkus.qute.runtime.MessageBundleRecorder();
        slots[2] = new java.util.HashMap();
        slots[3] = slots[2];
        slots[4] = new java.util.HashMap();
        slots[5] = slots[4];
        java.util.HashMap messageTemplates=(java.util.HashMap) slots[3];
        java.util.HashMap bundleInterfaces=(java.util.HashMap) slots[5];
        Object bundleContext=((io.quarkus.qute.runtime.MessageBundleRecorder) slots[0]).createContext(messageTemplates, bundleInterfaces);
        // The context is stored as a plain Object, so any reader of proxykey94 must cast it to the
        // type that createContext returns.
        context.putValue("proxykey94", bundleContext);
    }

}
