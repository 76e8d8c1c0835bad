package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import io.quarkus.runtime.configuration.ConfigurationException;

/**
 * Each test reads configuration from system properties into the static fields of Config.
 */
class ConfigTest {

    /**
     * Quoted keys keep their dots inside one map key, such as my.client.
     */
    private final Map<String, String> settings = Map.of(
            "quarkus.log.min-level", "DEBUG",
            "quarkus.log.category.\"io.quarkus.a.b\".level", "WARN",
            "quarkus.log.category.\"io.quarkus.c\".min-level", "TRACE",
            "quarkus.smallrye-graphql-client.\"my.client\".url", "http://localhost:9000/graphql",
            "quarkus.smallrye-graphql-client.\"my.client\".header.Authorization", "Bearer x",
            "quarkus.oidc.credentials.secret", "s3cret",
            "quarkus.oidc.tenant-a.auth-server-url", "http://localhost:9001/auth",
            "quarkus.shutdown.timeout", "3S");

    @AfterEach
    void clearSettings() {
        settings.keySet().forEach(System::clearProperty);
        // Also cleared because the last test sets the port.
        System.clearProperty("quarkus.http.port");
    }

    @Test
    void rootsAreBoundUnderTheirConfigRootNameWithDefaults() {
        settings.forEach(System::setProperty);
        Config.readConfig();

        assertEquals(8080, Config.HttpConfiguration_2.port);
        assertEquals("0.0.0.0", Config.HttpConfiguration_2.host);
        assertEquals("/", Config.HttpBuildTimeConfig.rootPath);
        assertEquals("DEBUG", Config.LogBuildTimeConfig.minLevel.getName());
        // "3S" is read as a duration of 3 seconds.
        assertEquals(3, Config.ShutdownConfig.timeout.get().getSeconds());
    }

    @Test
    void mapsTakeQuotedKeysAndOnlyTheItemsOfTheirOwnGroup() {
        settings.forEach(System::setProperty);
        Config.readConfig();

        // level goes to LogConfig and min-level goes to LogBuildTimeConfig. Each map holds only
        // its own category.
        assertEquals(java.util.Set.of("io.quarkus.a.b"), Config.LogConfig.categories.keySet());
        assertEquals(java.util.Set.of("io.quarkus.c"), Config.LogBuildTimeConfig.categories.keySet());
        var client = Config.GraphQLClientsConfig.clients.get("my.client");
        assertEquals("http://localhost:9000/graphql", client.url.get());
        assertEquals(Map.of("Authorization", "Bearer x"), client.headers);
        // A map bound to the group's own name leaves the names of the group's items to the group.
        assertEquals(java.util.Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
        assertEquals("http://localhost:9001/auth", Config.OidcConfig.namedTenants.get("tenant-a").authServerUrl.get());
        // Keys without a tenant name, such as credentials.secret, go to the default tenant.
        assertEquals("s3cret", Config.OidcConfig.defaultTenant.credentials.secret.get());
    }

    @Test
    void aValueOfTheWrongTypeOrAnEmptyValueIsRefusedWithItsName() {
        // Not an integer, so reading is refused with the setting's name.
        System.setProperty("quarkus.http.port", "eighty");
        ConfigurationException refused = assertThrows(ConfigurationException.class, Config::readConfig);
        assertTrue(refused.getMessage().contains("quarkus.http.port"), refused.getMessage());
        // Not taken as port 0, which would listen on a random port.
        System.setProperty("quarkus.http.port", "");
        refused = assertThrows(ConfigurationException.class, Config::readConfig);
        assertTrue(refused.getMessage().contains("quarkus.http.port"), refused.getMessage());
    }
}
