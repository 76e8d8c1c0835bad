package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.generated.Config;

/**
 * The application that io.quarkus.runtime.Quarkus.run starts: it reads the settings, puts the values
 * that no startup task of this application puts, and runs the startup tasks in the order of the keys
 * each reads and puts. Stopping closes the startup context, so that its shutdown tasks run.
 */
public class ApplicationImpl extends io.quarkus.runtime.Application {

    /**
     * Reported with the startup time and returned by getName.
     */
    static final String NAME = "graphql-service";

    static final String FEATURES = "cdi, oidc, qute, reactive-routes, rest-client-reactive-jackson, security, "
            + "smallrye-context-propagation, smallrye-graphql-client, smallrye-health, smallrye-metrics, vertx";

    interface Step {
        void deploy(io.quarkus.runtime.StartupContext context) throws Exception;
    }

    private io.quarkus.runtime.StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        io.quarkus.runtime.Quarkus.run(args);
    }

    @Override
    protected void doStart(String[] args) {
        // Starts the timing that printStartupTime reports at the end of doStart.
        io.quarkus.bootstrap.runner.Timing.staticInitStarted(false);
        context = new io.quarkus.runtime.StartupContext();
        context.setCommandLineArguments(args);
        // Set before the first step, so a failure while reading the settings is reported under
        // this name. The steps of this class set their own name as they start.
        context.setCurrentBuildStepName("Config.readConfig");
        // The order follows the keys. setupRuntime reads the settings bound by readConfig.
        // setupGraphQLClientSupport follows shortNamesToQualifiedNames, which puts "proxykey91",
        // and precedes initializeConfigMergerBean. setupFilters follows OidcBuildStep$setup, which
        // puts "proxykey64", and precedes finalizeRouter, which reads its filters. The socket is
        // opened last.
        Step[] steps = {
                startupContext -> Config.readConfig(),
                ApplicationImpl::setupRuntime,
                new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324()::deploy,
                new SecurityProcessor$gatherSecurityChecks364299317()::deploy,
                new QuarkusSecurityCommonProcessor$registerPasswordProvider1131508073()::deploy,
                new QuarkusSecurityCommonProcessor$registerPasswordProviderForNative1078184333()::deploy,
                new SmallRyeContextPropagationProcessor$buildStatic850855720()::deploy,
                new SmallRyeContextPropagationProcessor$build1300494616()::deploy,
                new OidcBuildStep$setup635434700()::deploy,
                new QuteProcessor$initialize2124382597()::deploy,
                new MessageBundleProcessor$initBundleContext87446725()::deploy,
                new RestClientReactiveProcessor$setupAdditionalBeans1419988275()::deploy,
                new JaxrsClientReactiveProcessor$registerInvocationCallbacks765181560()::deploy,
                new JaxrsClientReactiveProcessor$setupClientProxies1043015507()::deploy,
                new SmallRyeGraphQLClientProcessor$setTypesafeApiClasses279313394()::deploy,
                new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486()::deploy,
                ApplicationImpl::setupGraphQLClientSupport,
                new SmallRyeGraphQLClientProcessor$initializeConfigMergerBean577927781()::deploy,
                new SmallRyeMetricsProcessor$build1733216629()::deploy,
                new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083()::deploy,
                new SmallRyeMetricsProcessor$dropRegistriesAtShutdown2138000565()::deploy,
                new SmallRyeMetricsProcessor$createRoute1606649290()::deploy,
                new VertxProcessor$build609260703()::deploy,
                new VertxHttpProcessor$bodyHandler1176441513()::deploy,
                new ReactiveRoutesProcessor$addAdditionalRoutes1263278936()::deploy,
                new VertxHttpProcessor$preinitializeRouter1141331088()::deploy,
                new VertxHttpProcessor$initializeRouter1092737031()::deploy,
                ApplicationImpl::setupFilters,
                new VertxHttpProcessor$finalizeRouter1136011590()::deploy,
                new ShutdownListenerBuildStep$setupShutdown1209845420()::deploy,
                new VertxHttpProcessor$openSocket1866188241()::deploy };
        try {
            for (Step step : steps) {
                step.deploy(context);
            }
        } catch (Throwable thrown) {
            // Read before closing, so the message names the step that failed.
            String stepName = context.getCurrentBuildStepName();
            // Closing runs the shutdown tasks that the steps already run have registered.
            context.close();
            // The log may not be set up yet: set it up so that the failure is seen.
            io.quarkus.runtime.logging.LoggingSetupRecorder.handleFailedStart();
            throw new IllegalStateException("Startup step " + stepName + " failed", thrown);
        }
        io.quarkus.bootstrap.runner.Timing.printStartupTime(NAME, null, "2.6.3.Final", FEATURES, "prod", false, false);
    }

    @Override
    protected void doStop() {
        context.close();
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Puts the values that the startup tasks read and no task puts: the banner (none), the worker
     * executor, Vert.x and its event-loop count, and the bean container, whose listener gives the
     * permission settings their policies by the names the settings use.
     */
    static void setupRuntime(io.quarkus.runtime.StartupContext context) throws Exception {
        context.setCurrentBuildStepName("ApplicationImpl.setupRuntime");
        // Shutdown tasks registered through this run when the startup context is closed.
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // Matches the launch mode readConfig builds the settings with.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        context.putValue("proxykey33", new io.quarkus.runtime.RuntimeValue(java.util.Optional.empty()));
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // The executor is made first, as configureVertx takes it.
        java.util.concurrent.ExecutorService executor = new io.quarkus.runtime.ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(shutdownContext, launchMode, vertxCoreRecorder.createThreadFactory(launchMode), vertxCoreRecorder.executionContextHandler());
        context.putValue("proxykey49", executor);
        context.putValue("proxykey52", vertxCoreRecorder.configureVertx(Config.VertxConfiguration, launchMode, shutdownContext, new java.util.ArrayList<>(), executor));
        context.putValue("proxykey29", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
        // The IdentityProviderManager supplier looks the container up only when it is called, so
        // it can be registered before getContainer below.
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The GraphQL clients settings reach their bean through the supplier map, as synthetic beans do,
        // and so does the IdentityProviderManager that the producer method IdentityProviderManagerCreator.ipm() makes.
        arcRecorder.initStaticSupplierBeans(java.util.Map.of(io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig.class.getName(), () -> Config.GraphQLClientsConfig,
                io.quarkus.security.identity.IdentityProviderManager.class.getName(), () -> io.quarkus.arc.Arc.container().instance(io.quarkus.security.runtime.IdentityProviderManagerCreator.class).get().ipm()));
        io.quarkus.arc.ArcContainer container = arcRecorder.getContainer(shutdownContext);
        // The built-in policies are put first, so a role policy named deny, permit or
        // authenticated replaces the built-in one of that name.
        java.util.Map<String, java.util.function.Supplier<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>> policies = new java.util.HashMap<>();
        policies.put("deny", io.quarkus.vertx.http.runtime.security.DenySecurityPolicy::new);
        policies.put("permit", io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy::new);
        policies.put("authenticated", io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy::new);
        Config.HttpBuildTimeConfig.auth.rolePolicy.forEach((name, policy) -> policies.put(name, () -> new io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy(policy.rolesAllowed)));
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder httpSecurityRecorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue<>(Config.HttpConfiguration_2), Config.HttpBuildTimeConfig);
        context.putValue("proxykey128", arcRecorder.initBeanContainer(container, java.util.List.of(httpSecurityRecorder.initPermissions(Config.HttpBuildTimeConfig, policies))));
    }

    /**
     * Hands the GraphQLClientSupport that shortNamesToQualifiedNames put under "proxykey91" on to its
     * bean, which the configuration merger bean injects.
     */
    static void setupGraphQLClientSupport(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ApplicationImpl.setupGraphQLClientSupport");
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // Must run before initializeConfigMergerBean, as the merger bean injects
        // GraphQLClientSupport. The value under "proxykey91" must be a RuntimeValue or the cast
        // fails.
        arcRecorder.initRuntimeSupplierBeans(java.util.Map.of(io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport.class.getName(), arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey91"))));
    }

    /**
     * Puts the three filters that finalizeRouter reads: authentication under "proxykey42",
     * authorization under "proxykey43", and CORS under "proxykey26", null unless quarkus.http.cors is set
     * (finalizeRouter skips a filter without a handler). The authentication filter reaches the OIDC
     * tenants that OidcBuildStep$setup put under "proxykey64": they are handed on to their bean here.
     */
    static void setupFilters(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ApplicationImpl.setupFilters");
        // The value under "proxykey64" must be a Supplier. TenantConfigBean is made from it only
        // when first looked up.
        new io.quarkus.arc.runtime.ArcRecorder().initRuntimeSupplierBeans(java.util.Map.of(io.quarkus.oidc.runtime.TenantConfigBean.class.getName(), (java.util.function.Supplier<?>) context.getValue("proxykey64")));
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder httpSecurityRecorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue<>(Config.HttpConfiguration_2), Config.HttpBuildTimeConfig);
        context.putValue("proxykey42", httpSecurityRecorder.authenticationMechanismHandler(Config.HttpBuildTimeConfig.auth.proactive));
        context.putValue("proxykey43", httpSecurityRecorder.permissionCheckHandler());
        context.putValue("proxykey26", new io.quarkus.vertx.http.runtime.cors.CORSRecorder(Config.HttpConfiguration_2).corsHandler());
    }
}
