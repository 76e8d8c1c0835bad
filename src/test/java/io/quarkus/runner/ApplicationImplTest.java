package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.microprofile.context.spi.ContextManagerProvider;
import org.eclipse.microprofile.rest.client.RestClientBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import io.quarkus.arc.Arc;
import io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder;
import io.quarkus.rest.client.reactive.runtime.RestClientBuilderImpl;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.smallrye.context.SmallRyeContextManager;
import io.smallrye.graphql.client.impl.GraphQLClientsConfiguration;
import io.smallrye.health.SmallRyeHealthReporter;

/**
 * Starts the application in this JVM as Quarkus.run does, through Application.start and stop.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    /**
     * The category name is quoted because it contains dots. The 20 second shutdown timeout gives
     * the last test time to finish its request while the application stops.
     */
    static final Map<String, String> SETTINGS = Map.of(
            "quarkus.smallrye-graphql-client.orders.url", "http://localhost:9000/graphql",
            "quarkus.log.category.\"io.quarkus.runner.test\".level", "WARN",
            "quarkus.shutdown.timeout", "20S");

    /**
     * One application is shared by all tests, so every test but the last expects it to be running.
     */
    static ApplicationImpl application = new ApplicationImpl();
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed before start so the
        // application can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // These must be set before start, which reads the configuration.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        SETTINGS.forEach(System::setProperty);
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
        // Cleared so later tests in this JVM do not see these settings.
        SETTINGS.keySet().forEach(System::clearProperty);
        System.clearProperty("quarkus.http.port");
    }

    @Test
    void logCategoryLevelTakesEffect() {
        // The WARN level set for io.quarkus.runner.test also applies to its child loggers.
        assertTrue(Logger.getLogger("io.quarkus.runner.test.x").isLoggable(Level.WARNING));
        assertFalse(Logger.getLogger("io.quarkus.runner.test.x").isLoggable(Level.INFO));
    }

    @Test
    void graphQLClientSettingsReachTheClientConfiguration() {
        assertEquals("http://localhost:9000/graphql",
                GraphQLClientsConfiguration.getInstance().getClient("orders").getUrl());
    }

    @Test
    void securityChecksAreGathered() {
        // Checks are keyed by declaring class, method name and parameter type names.
        String[] invocationContext = { "javax.interceptor.InvocationContext" };
        assertInstanceOf(DenyAllCheck.class, SecurityCheckRecorder.getStorage().getSecurityCheck(new MethodDescription(
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", invocationContext)));
        assertInstanceOf(RolesAllowedCheck.class, SecurityCheckRecorder.getStorage().getSecurityCheck(new MethodDescription(
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", invocationContext)));
    }

    @Test
    void restClientIsSetUp() {
        assertInstanceOf(RestClientBuilderImpl.class, RestClientBuilder.newBuilder());
        assertNotNull(JaxrsClientReactiveRecorder.getSerialisers());
        assertNotNull(JaxrsClientReactiveRecorder.getGenericTypeMapping());
    }

    @Test
    void contextPropagationRunsOnTheWorkerPool() throws Exception {
        SmallRyeContextManager manager = (SmallRyeContextManager) ContextManagerProvider.instance().getContextManager();
        // Quarkus worker threads are named executor-thread-N, so the prefix shows which pool ran
        // the task.
        String thread = manager.getDefaultExecutorService().submit(() -> Thread.currentThread().getName()).get();
        assertTrue(thread.startsWith("executor-thread-"), thread);
    }

    /**
     * Ordered last because it stops the application the other tests need.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void shutdownLetsTheRequestUnderWayFinishAndTurnsNewOnesAway() throws Exception {
        String body = "{\"query\":\"{ __typename }\"}";
        try (Socket underWay = new Socket("localhost", port)) {
            OutputStream out = underWay.getOutputStream();
            // Content-Length announces the whole body but only its first 5 bytes are sent, so the
            // request stays under way when stop begins.
            out.write(("POST /graphql HTTP/1.1\r\nHost: localhost\r\nContent-Type: application/json\r\nContent-Length: "
                    + body.length() + "\r\n\r\n" + body.substring(0, 5)).getBytes(StandardCharsets.UTF_8));
            out.flush();
            // Gives the server time to take in the partial request before shutdown starts.
            Thread.sleep(300);
            CompletableFuture<Void> stopping = CompletableFuture.runAsync(application::stop);

            HttpClient client = HttpClient.newHttpClient();
            HttpRequest ready = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/q/health/ready")).build();
            int status = 0;
            // Polls at most 50 times, 100 ms apart, about 5 seconds in all, until readiness
            // reports 503.
            for (int i = 0; i < 50 && status != 503; i++, Thread.sleep(100)) {
                status = client.send(ready, HttpResponse.BodyHandlers.discarding()).statusCode();
            }
            assertEquals(503, status);
            assertTrue(Arc.container().instance(SmallRyeHealthReporter.class).get().getReadiness().isDown());

            // Completing the body lets the server finish the request it accepted before shutdown.
            out.write(body.substring(5).getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = underWay.getInputStream();
            // Reads up to 200 bytes and returns early only at end of stream.
            String response = new String(in.readNBytes(200), StandardCharsets.UTF_8);
            assertTrue(response.startsWith("HTTP/1.1 200"), response);
            assertTrue(response.contains("{\"data\":{\"__typename\":\"Query\"}}"), response);
            stopping.get();
        }
        // Once stopped, the application has left nothing in the base metric registry.
        assertTrue(io.smallrye.metrics.MetricRegistries.get(org.eclipse.microprofile.metrics.MetricRegistry.Type.BASE)
                .getNames().isEmpty());
    }
}
