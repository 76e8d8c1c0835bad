/*
 * Initializes runtime logging. A LoggingSetupRecorder built around the console runtime
 * configuration calls initializeLogging with these arguments: the log runtime and build-time
 * configs, false, null, three new empty lists, the banner value read from proxykey33, and
 * LaunchMode.NORMAL.
 */
package io.quarkus.deployment.steps;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[10] = io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig;
        // The console configuration is wrapped in a RuntimeValue and given to the recorder's
        // constructor, so the recorder holds it before initializeLogging is called.
        io.quarkus.runtime.RuntimeValue consoleConfigValue=new io.quarkus.runtime.RuntimeValue(slots[10]);
        slots[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder(consoleConfigValue); 
        slots[2] = io.quarkus.runtime.generated.Config.LogConfig;
        slots[3] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        // The handler, named handler and formatter lists are each new and empty; each odd slot
        // from 5 to 9 aliases the even slot before it.
        slots[4] = new java.util.ArrayList();
        slots[5] = slots[4];
        slots[6] = new java.util.ArrayList();
        slots[7] = slots[6];
        slots[8] = new java.util.ArrayList();
        slots[9] = slots[8];
        io.quarkus.runtime.logging.LogConfig logConfig=(io.quarkus.runtime.logging.LogConfig) slots[2];
        io.quarkus.runtime.logging.LogBuildTimeConfig buildTimeConfig=(io.quarkus.runtime.logging.LogBuildTimeConfig) slots[3];
        java.util.List handlers=(java.util.List) slots[5];
        java.util.List namedHandlers=(java.util.List) slots[7];
        java.util.List formatters=(java.util.List) slots[9];
        // proxykey33 must hold a RuntimeValue when this task runs, or the cast fails.
        io.quarkus.runtime.RuntimeValue bannerSupplier=(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey33");
        io.quarkus.runtime.LaunchMode launchMode=io.quarkus.runtime.LaunchMode.NORMAL;
        ((io.quarkus.runtime.logging.LoggingSetupRecorder) slots[0]).initializeLogging(logConfig, buildTimeConfig, false, null, handlers, namedHandlers, formatters, bannerSupplier, launchMode);
    }

}
