/*
 * Runs OidcRecorder.setup with the OIDC and TLS configurations and a Supplier read from
 * proxykey52, then stores the returned object under proxykey64.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup635434700 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.oidc.runtime.OidcRecorder(); 
        slots[2] = io.quarkus.runtime.generated.Config.OidcConfig;
        slots[3] = io.quarkus.runtime.generated.Config.TlsConfig;
        io.quarkus.oidc.runtime.OidcConfig oidcConfig=(io.quarkus.oidc.runtime.OidcConfig) slots[2];
        // proxykey52 must be filled before this task runs; the Supplier is passed on as it is and
        // is not called here.
        java.util.function.Supplier vertxSupplier=(java.util.function.Supplier) context.getValue("proxykey52");
        io.quarkus.runtime.TlsConfig tlsConfig=(io.quarkus.runtime.TlsConfig) slots[3];
        Object oidcSetup=((io.quarkus.oidc.runtime.OidcRecorder) slots[0]).setup(oidcConfig, vertxSupplier, tlsConfig);
        context.putValue("proxykey64", oidcSetup);
    }

}
