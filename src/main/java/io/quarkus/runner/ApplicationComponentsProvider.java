/*
 * Hands ArC the list of beans this application registers: ApplicationBean instances and two
 * subclasses that answer lookups with client proxies. Beans flagged synthetic take their instance
 * from the ArcRecorder supplier map, which the startup code fills under each class name. The rest
 * are built by reflection. The proxy beans serve consumers that keep the object they looked up but
 * need the instance of whatever request is running at each call.
 */
package io.quarkus.runner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientConfigurationMergerBean;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.smallrye.metrics.MetricsRequestHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The beans of the application, read by ArC when Arc.initialize() runs: those that the startup tasks,
 * the health, metrics and GraphQL handlers, the authentication and authorization filters and the
 * shutdown listeners look up, and the beans these inject.
 */
public class ApplicationComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // List.of makes the list fixed and free of nulls. The four entries flagged true are
        // singletons whose instance comes only from the supplier map, so each class name must be
        // registered there before the bean is first used.
        List<InjectableBean<?>> beans = List.of(
                new ApplicationBean<>(MetricsRequestHandler.class, false),
                new ApplicationBean<>(GraphQLClientConfigurationMergerBean.class, false),
                new ApplicationBean<>(GraphQLClientsConfig.class, true),
                new ApplicationBean<>(GraphQLClientSupport.class, true),
                new ApplicationBean<>(SmallRyeHealthReporter.class, false),
                new ApplicationBean<>(AsyncHealthCheckFactory.class, false),
                new ApplicationBean<>(LivenessHealthRegistry.class, false),
                new ApplicationBean<>(ReadinessHealthRegistry.class, false),
                new ApplicationBean<>(WellnessHealthRegistry.class, false),
                new ApplicationBean<>(StartupHealthRegistry.class, false),
                new ApplicationBean<>(ShutdownReadinessCheck.class, false),
                new CurrentVertxRequestBean(),
                new ApplicationBean<>(ReactiveGraphqlRouterProducer.class, false),
                new ApplicationBean<>(HttpAuthenticator.class, false),
                new ApplicationBean<>(HttpAuthorizer.class, false),
                new ApplicationBean<>(AuthorizationController.class, false),
                new ApplicationBean<>(PathMatchingHttpSecurityPolicy.class, false),
                new ApplicationBean<>(IdentityProviderManagerCreator.class, false),
                new ApplicationBean<>(IdentityProviderManager.class, true),
                new ApplicationBean<>(OidcAuthenticationMechanism.class, false),
                new ApplicationBean<>(OidcIdentityProvider.class, false),
                new ApplicationBean<>(DefaultTenantConfigResolver.class, false),
                new ApplicationBean<>(DefaultTokenStateManager.class, false),
                new ApplicationBean<>(TenantConfigBean.class, true),
                new CurrentIdentityAssociationBean());
        // Only beans are supplied; the other three arguments are empty.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * The request-scoped CurrentVertxRequest. Route handlers look it up once, when they are made, so the
     * bean hands out a client proxy that passes each call on to the instance of the request under way.
     */
    static class CurrentVertxRequestBean extends ApplicationBean<CurrentVertxRequest> {

        /**
         * Subclasses CurrentVertxRequest itself and is never stored in the request context. Each
         * method forwards to the request's own instance, and the setters return what that instance
         * returns, not the proxy.
         */
        private final CurrentVertxRequest clientProxy = new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                return current().getCurrent();
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current) {
                // Here current() is the method and current is the parameter; Java keeps the two
                // apart, so this forwards the argument to the request's instance.
                return current().setCurrent(current);
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
                return current().setCurrent(current, otherHttpContextObject);
            }

            @Override
            public Object getOtherHttpContextObject() {
                return current().getOtherHttpContextObject();
            }

            @Override
            public void setOtherHttpContextObject(Object otherHttpContextObject) {
                current().setOtherHttpContextObject(otherHttpContextObject);
            }
        };

        CurrentVertxRequestBean() {
            super(CurrentVertxRequest.class, false);
        }

        /**
         * Ignores the creational context and returns the same proxy for every lookup, whatever
         * context is active.
         */
        @Override
        public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
            return clientProxy;
        }

        /**
         * This bean is the context key, so calls within one request share one instance, which the
         * request context builds through create on first use. A request context must be active on
         * the calling thread.
         */
        private CurrentVertxRequest current() {
            return Arc.container().requestContext().get(this, new CreationalContextImpl<>(this));
        }
    }

    /**
     * The request-scoped SecurityIdentityAssociation, looked up as CurrentIdentityAssociation: the
     * GraphQL route handlers look it up once, when they are made, so the bean hands out a client proxy
     * of that interface that passes each call on to the instance of the request under way.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static class CurrentIdentityAssociationBean extends ApplicationBean<CurrentIdentityAssociation> {

        // A JDK dynamic proxy of the interface alone; inside the lambda, this is the enclosing
        // bean, not the proxy. Every call, toString, equals and hashCode included, goes to the
        // instance of the active request.
        private final CurrentIdentityAssociation clientProxy = (CurrentIdentityAssociation) Proxy.newProxyInstance(
                CurrentIdentityAssociation.class.getClassLoader(), new Class<?>[] { CurrentIdentityAssociation.class },
                (proxy, method, arguments) -> {
                    try {
                        return method.invoke(Arc.container().requestContext().get(this, new CreationalContextImpl<>(this)),
                                arguments);
                    } catch (InvocationTargetException thrown) {
                        // Rethrows what the real method threw, so callers see that exception
                        // rather than the reflection wrapper.
                        throw thrown.getCause();
                    }
                });

        CurrentIdentityAssociationBean() {
            // The raw cast lets the bean build SecurityIdentityAssociation, whose types include
            // CurrentIdentityAssociation, while its generic type stays the interface.
            super((Class) SecurityIdentityAssociation.class, false);
        }

        @Override
        public CurrentIdentityAssociation get(CreationalContext<CurrentIdentityAssociation> creationalContext) {
            return clientProxy;
        }
    }
}
