/*
 * Binds configuration roots to their classes by reflection and stores each in a static field.
 * readConfig builds the SmallRyeConfig and registers it, then calls root for each class. root
 * derives the prefix, group walks the fields, value picks a case by type (nested group, map or
 * single setting), and converter assembles the conversion. Map keys come from the property names
 * present, minus names that sibling items claim. The static fields are shared state that the
 * startup code and ApplicationBean read after readConfig has run.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationException;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.NameIterator;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The configuration roots that the startup tasks read. {@link #readConfig()} builds the settings from
 * application.properties, system properties and the environment, and binds each root under the name
 * its {@link ConfigRoot} gives, with the defaults of its {@link ConfigItem}s.
 */
public class Config {

    /**
     * Each field stays null until readConfig runs, and each run replaces it with a newly bound
     * object.
     */
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig GraphQLClientsConfig;

    /**
     * Must run before anything reads the static fields. The roots are bound one after another from
     * the same config, and a root that throws stops the later ones from being bound.
     */
    public static void readConfig() {
        // quarkus.http.host has no default of its own: this source gives it, as in Quarkus.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        // An IllegalStateException from getting or releasing the resolver's current config is
        // ignored, so binding goes on.
        try {
            resolver.releaseConfig(resolver.getConfig());
        } catch (IllegalStateException noConfigYet) {
        }
        HttpBuildTimeConfig = root(config, io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
        HttpConfiguration_2 = root(config, io.quarkus.vertx.http.runtime.HttpConfiguration.class);
        ConsoleRuntimeConfig = root(config, io.quarkus.runtime.console.ConsoleRuntimeConfig.class);
        LogConfig = root(config, io.quarkus.runtime.logging.LogConfig.class);
        LogBuildTimeConfig = root(config, io.quarkus.runtime.logging.LogBuildTimeConfig.class);
        OidcConfig = root(config, io.quarkus.oidc.runtime.OidcConfig.class);
        TlsConfig = root(config, io.quarkus.runtime.TlsConfig.class);
        ShutdownConfig = root(config, io.quarkus.runtime.shutdown.ShutdownConfig.class);
        LiveReloadConfig_2 = root(config, io.quarkus.runtime.LiveReloadConfig.class);
        VertxConfiguration = root(config, io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
        ThreadPoolConfig = root(config, io.quarkus.runtime.ThreadPoolConfig.class);
        GraphQLClientsConfig = root(config, io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig.class);
    }

    static <T> T root(SmallRyeConfig config, Class<T> type) {
        String name = type.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            name = hyphenate(type.getSimpleName().replaceFirst("(Config|Configuration)$", ""));
        }
        return group(config, "quarkus." + name, type);
    }

    /**
     * Binds the fields of a group. A map bound to the group's own name (ConfigItem.PARENT) takes as keys
     * only the names that no other item of the group claims.
     */
    static <T> T group(SmallRyeConfig config, String prefix, Class<T> type) {
        // The group needs a constructor without parameters, of any visibility. Claimed names are
        // gathered once per group and passed only to a field bound at the group's own prefix.
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T group = constructor.newInstance();
            Set<String> claimed = new HashSet<>();
            claimNames(type, claimed);
            for (Field field : fields(type)) {
                String name = itemName(field);
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
                // A PARENT field is read at the prefix itself; any other field is read at the
                // prefix plus its name, so field port under quarkus.http reads quarkus.http.port.
                // A field without @ConfigItem has no default.
                Object value = value(config, name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name,
                        field.getGenericType(), item == null ? ConfigItem.NO_DEFAULT : item.defaultValue(),
                        convertWith == null ? null : convertWith.value(),
                        name.equals(ConfigItem.PARENT) ? claimed : null);
                // Null means the setting is unset, so the field keeps whatever the constructor
                // left in it.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(group, value);
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind the configuration group " + type.getName(), e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    // The first segment of each item name of the group, and of the groups bound to its own name.
    private static void claimNames(Class<?> type, Set<String> claimed) {
        for (Field field : fields(type)) {
            String name = itemName(field);
            if (!name.equals(ConfigItem.PARENT)) {
                // Only the first dotted segment is claimed, so an item named ssl.certificate
                // claims ssl. A PARENT field of a group type claims its group's item names
                // instead, while a PARENT map claims nothing.
                claimed.add(name.split("\\.")[0]);
            } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                claimNames(field.getType(), claimed);
            }
        }
    }

    private static String itemName(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // A field without @ConfigItem is named as if it had the hyphenated marker, so bindAddress
        // reads bind-address. ELEMENT_NAME keeps the field name unchanged; any other name is used
        // as written.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    static Object value(SmallRyeConfig config, String name, Type type, String defaultValue,
            Class<? extends Converter<?>> convertWith, Set<String> claimed) throws ReflectiveOperationException {
        Class<?> raw = rawType(type);
        // Cases are tried in order: a nested group is bound under this name, a map collects one
        // entry per key, and anything else is read as a single setting.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(config, name, raw);
        }
        if (raw == Map.class) {
            Map<String, Object> map = new HashMap<>();
            // The value type is the second type argument. Each entry is stored under the unquoted
            // key but read at the key as written, so a key holding dots keeps its quotes in the
            // name. The map is returned even when empty, and its entries get no default and no
            // claimed names.
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            for (Map.Entry<String, String> key : mapKeys(config, name, valueType, claimed).entrySet()) {
                map.put(key.getValue(), value(config, name + "." + key.getKey(), valueType, ConfigItem.NO_DEFAULT,
                        convertWith, null));
            }
            return map;
        }
        String value = config.getRawValue(name);
        // The default fills in only when no source gives the setting; NO_DEFAULT leaves the value
        // null.
        if (value == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            value = defaultValue;
        }
        try {
            return config.convertValue(name, value, converter(config, type, convertWith));
        } catch (NoSuchElementException absent) {
            // A setting given empty is refused as Quarkus refuses it, by its name; one not given stays unset.
            if (config.getRawValue(name) != null) {
                throw new ConfigurationException(absent.getMessage(), Set.of(name));
            }
            return null;
        } catch (IllegalArgumentException wrongValue) {
            // Reported as Quarkus reports a wrong setting: by its name, without the converter's trace.
            throw new ConfigurationException(wrongValue.getMessage(), Set.of(name));
        }
    }

    /**
     * The keys of the map named {@code name}: the segment that follows it in each setting, as written
     * (quoted when it holds dots) and unquoted. A map bound to its group's own name takes no name that
     * {@code claimed} holds. A map of groups takes a key only where an item of the group follows it.
     */
    private static Map<String, String> mapKeys(SmallRyeConfig config, String name, Type valueType,
            Set<String> claimed) {
        // For a map of groups, items holds the names the group claims, and a key is accepted only
        // when one of them follows it. Under quarkus.x with an item url, quarkus.x."a.b".url
        // yields raw key "a.b" and key a.b, while quarkus.x.a alone is skipped because nothing
        // follows a.
        Set<String> items = null;
        if (rawType(valueType).isAnnotationPresent(ConfigGroup.class)) {
            items = new HashSet<>();
            claimNames(rawType(valueType), items);
        }
        // A TreeMap orders keys by their written form and keeps one entry per key, however many
        // settings share it.
        Map<String, String> keys = new TreeMap<>();
        for (String property : config.getPropertyNames()) {
            if (property.startsWith(name + ".")) {
                NameIterator names = new NameIterator(property.substring(name.length() + 1));
                names.next();
                String rawKey = names.getAllPreviousSegments();
                String key = names.getPreviousSegment();
                // The claimed check compares the unquoted key.
                if (claimed != null && claimed.contains(key)) {
                    continue;
                }
                if (items != null) {
                    if (!names.hasNext()) {
                        continue;
                    }
                    names.next();
                    if (!items.contains(names.getPreviousSegment())) {
                        continue;
                    }
                }
                keys.put(rawKey, key);
            }
        }
        return keys;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(SmallRyeConfig config, Type type, Class<? extends Converter<?>> convertWith)
            throws ReflectiveOperationException {
        Class<?> raw = rawType(type);
        if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(config, typeArgument(type), convertWith));
        } else if (raw == List.class || raw == Set.class) {
            Converter<?> item = converter(config, typeArgument(type), convertWith);
            return raw == List.class ? Converters.newCollectionConverter(item, ArrayList::new)
                    : Converters.newCollectionConverter(item, HashSet::new);
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        } else if (raw == OptionalLong.class) {
            return Converters.newOptionalLongConverter(config.requireConverter(Long.class));
        } else if (raw == OptionalDouble.class) {
            return Converters.newOptionalDoubleConverter(config.requireConverter(Double.class));
        } else if (convertWith != null) {
            Constructor<? extends Converter<?>> constructor = convertWith.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } else if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        }
        return config.requireConverter(raw);
    }

    /**
     * The type must be parameterized, else the cast throws ClassCastException. Only the first
     * argument is returned, as wanted for Optional<X>, List<X> or Instance<X>.
     */
    public static Type typeArgument(Type type) {
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    /**
     * A Class passes through and a parameterized type gives its raw class, so IdentityProvider<?>
     * gives IdentityProvider. Wildcards and type variables are not Classes and make the cast
     * throw.
     */
    public static Class<?> rawType(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    // bindAddress becomes bind-address, requestDNSTimeout becomes request-dns-timeout
    static String hyphenate(String name) {
        // A hyphen goes before an uppercase letter that is not first and either follows a
        // lowercase letter or precedes one, so a run of capitals stays together. In
        // requestDNSTimeout, D follows t, N and S sit between capitals, and T precedes i, giving
        // request-dns-timeout after every letter is lowercased.
        StringBuilder hyphenated = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0
                    && (Character.isLowerCase(name.charAt(i - 1))
                            || (i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))))) {
                hyphenated.append('-');
            }
            hyphenated.append(Character.toLowerCase(c));
        }
        return hyphenated.toString();
    }
}
