package io.quarkus.runner;

import java.util.Collections;
import java.util.List;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientConfigurationMergerBean;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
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
 * the health, metrics and GraphQL handlers and the shutdown listeners look up, and the beans these
 * inject.
 */
public class ApplicationComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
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
                new ApplicationBean<>(ReactiveGraphqlRouterProducer.class, false));
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * The request-scoped CurrentVertxRequest. Route handlers look it up once, when they are made, so the
     * bean hands out a client proxy that passes each call on to the instance of the request under way.
     */
    static class CurrentVertxRequestBean extends ApplicationBean<CurrentVertxRequest> {

        private final CurrentVertxRequest clientProxy = new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                return current().getCurrent();
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current) {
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

        @Override
        public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
            return clientProxy;
        }

        private CurrentVertxRequest current() {
            return Arc.container().requestContext().get(this, new CreationalContextImpl<>(this));
        }
    }
}
