package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs the built jar with java -jar, as a user starts the service, and talks to it over HTTP.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceIT {

    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static Process service;
    static Path log;
    static int port;
    static KeyPair tenantKeys;

    /**
     * JVM options must come before -jar, because everything after the jar name goes to the program
     * as arguments.
     */
    static Process run(Path output, String... settings) throws IOException {
        List<String> command = new ArrayList<>(List.of("java"));
        command.addAll(List.of(settings));
        command.addAll(List.of("-jar", System.getProperty("service.jar")));
        // Output and errors go to one file, which start and the tests search.
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output.toFile()).start();
    }

    @BeforeAll
    static void start() throws Exception {
        // The system picks a free port. The socket is closed so the service can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        log = Files.createTempFile("service", ".log");
        // A new key pair for each run. The public half becomes the OIDC public key, so only tokens
        // signed with this private key verify.
        tenantKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        service = run(log, "-Dquarkus.http.port=" + port,
                "-Dquarkus.oidc.public-key=" + Base64.getEncoder().encodeToString(tenantKeys.getPublic().getEncoded()),
                "-Dquarkus.http.auth.permission.private.paths=/private/*",
                "-Dquarkus.http.auth.permission.private.policy=admins",
                "-Dquarkus.http.auth.policy.admins.roles-allowed=admin");
        // Waits up to 300 × 100 ms, about 30 seconds, for the service to report that it listens.
        for (int i = 0; i < 300 && !Files.readString(log).contains("Listening on"); i++) {
            Thread.sleep(100);
        }
        // On failure the message is the whole log.
        assertTrue(Files.readString(log).contains("Listening on: http://0.0.0.0:" + port), Files.readString(log));
    }

    @AfterAll
    static void stop() {
        // Forcible, so the process ends even if the SIGTERM test did not run.
        service.destroyForcibly();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpRequest.Builder get(String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Accept", "*/*");
    }

    @Test
    void healthAnswersOnEveryPath() throws Exception {
        // The empty path asks /q/health itself.
        for (String path : List.of("", "/live", "/ready", "/group", "/well", "/started")) {
            HttpResponse<String> health = send(get("/q/health" + path));
            assertEquals(200, health.statusCode(), path);
            assertTrue(health.body().contains("\"status\": \"UP\""), health.body());
        }
        // Readiness includes the graceful shutdown check.
        assertTrue(send(get("/q/health/ready")).body().contains("\"name\": \"Graceful Shutdown\""));
    }

    @Test
    void metricsAnswerInPrometheusTextAndJsonPerScope() throws Exception {
        assertTrue(send(get("/q/metrics")).body().contains("base_memory_usedHeap_bytes"));
        assertTrue(send(get("/q/metrics/vendor")).body().contains("vendor_memoryPool_usage_bytes"));
        // The Accept header switches the answer from Prometheus text to JSON grouped by scope.
        assertTrue(send(get("/q/metrics").setHeader("Accept", "application/json")).body().contains("\"vendor\": {"));
        assertEquals(404, send(get("/q/metrics/nothing")).statusCode());
    }

    @Test
    void graphQLOverHttpAnswersQueriesAndErrors() throws Exception {
        HttpResponse<String> schema = send(get("/graphql").header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"query\":\"{ __schema { queryType { name } } }\"}")));
        assertEquals(200, schema.statusCode());
        assertEquals("{\"data\":{\"__schema\":{\"queryType\":{\"name\":\"Query\"}}}}", schema.body());
        // The URL-decoded query is "{ nothing }", a field the schema lacks, so the answer holds
        // errors.
        assertTrue(send(get("/graphql?query=%7B%20nothing%20%7D")).body().startsWith("{\"errors\":[{\"message\":"));
    }

    @Test
    void graphQLOverWebSocketAcknowledgesAndAnswers() throws Exception {
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        // The graphql-ws subprotocol is needed; without it the WebSocket route passes the request
        // on.
        WebSocket socket = CLIENT.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://localhost:" + port + "/graphql"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        messages.add(data.toString());
                        // Asks for the next message. Without this call the listener receives
                        // nothing after the first.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        assertEquals("graphql-ws", socket.getSubprotocol());
        socket.sendText("{\"type\":\"connection_init\"}", true);
        assertEquals("{\"type\":\"connection_ack\"}", messages.poll(10, TimeUnit.SECONDS));
        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ __typename }\"}}", true);
        String data;
        // Keep-alive messages may come before the result and are skipped.
        do {
            data = messages.poll(10, TimeUnit.SECONDS);
        } while ("{\"type\":\"ka\"}".equals(data));
        assertEquals("{\"id\":\"1\",\"type\":\"data\",\"payload\":{\"data\":{\"__typename\":\"Query\"}}}", data);
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(10, TimeUnit.SECONDS);
    }

    // An unexpired RS256 JWT for the user alice in the given group, as the OIDC tenant verifies it.
    static String bearer(PrivateKey key, String group) throws Exception {
        // JWT parts use base64url without padding.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        // Valid for 300 seconds from now. The group goes into the groups claim, which is checked
        // against roles-allowed.
        String claims = "{\"sub\":\"alice\",\"iat\":" + now + ",\"exp\":" + (now + 300) + ",\"groups\":[\"" + group + "\"]}";
        String signed = base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return "Bearer " + signed + "." + base64.encodeToString(signature.sign());
    }

    @Test
    void bearerTokensAreVerifiedAndPermissionsEnforced() throws Exception {
        // A token signed with another key fails verification. No token on the private path gives
        // 401, and a user outside the admin role gets 403.
        String user = bearer(tenantKeys.getPrivate(), "user");
        PrivateKey otherKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
        assertEquals(200, send(get("/q/health").header("Authorization", user)).statusCode());
        assertEquals(401, send(get("/q/health").header("Authorization", bearer(otherKey, "user"))).statusCode());
        assertEquals(401, send(get("/private/report")).statusCode());
        assertEquals(403, send(get("/private/report").header("Authorization", user)).statusCode());
        // Past both filters: no route answers this path.
        assertEquals(404, send(get("/private/report").header("Authorization", bearer(tenantKeys.getPrivate(), "admin"))).statusCode());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void sigtermStopsTheService() throws Exception {
        service.destroy();
        // destroy sends SIGTERM on Unix-like systems. The log line shows a clean stop within 60
        // seconds.
        assertTrue(service.waitFor(60, TimeUnit.SECONDS));
        assertTrue(Files.readString(log).contains("graphql-service stopped in"), Files.readString(log));
    }

    @Test
    void aBadSettingOrAMissingOidcKeyStopsTheStart() throws Exception {
        Path output = Files.createTempFile("refused", ".log");
        // "eighty" is not a number, so start fails with a non-zero exit and names the setting.
        assertNotEquals(0, run(output, "-Dquarkus.http.port=eighty").waitFor());
        assertTrue(Files.readString(output).contains("quarkus.http.port"), Files.readString(output));
        // Redirecting to the same file truncates it, so the next check reads only this run. With
        // an empty public key, OIDC wants auth-server-url instead.
        assertNotEquals(0, run(output, "-Dquarkus.oidc.public-key=").waitFor());
        assertTrue(Files.readString(output, StandardCharsets.UTF_8)
                .contains("'quarkus.oidc.auth-server-url' property must be configured"), Files.readString(output));
    }
}
