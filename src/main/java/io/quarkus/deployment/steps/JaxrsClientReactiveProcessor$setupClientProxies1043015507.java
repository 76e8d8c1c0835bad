/*
 * Builds the client serializer registry, adds three JSON writers and three JSON readers to it,
 * then sets up client proxies. One recorder instance creates a Serialisers object, stores it in
 * the startup context, and reads it back for each registration. Each of the six entries follows
 * the same order: get a bean factory for a named message body class from the BeanContainer under
 * proxykey128, store that factory, build a ResourceWriter or ResourceReader limited to
 * application/json at USER priority, read the factory back into it, and register it for a Java
 * type name. Finally setupClientProxies receives an empty HashMap and an immutable empty map.
 */
package io.quarkus.deployment.steps;

public class JaxrsClientReactiveProcessor$setupClientProxies1043015507 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        // Sixteen slots are used as follows: slot 0 holds the recorder, each even slot from 2 to
        // 14 holds a newly built object, and the odd slot after it aliases that object; slot 1 is
        // never written.
        deploy_0(context, new Object[16]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder();
        // Every later registerWriter and registerReader call fills the registry created here,
        // because each of them reads it back from the context rather than using this local.
        org.jboss.resteasy.reactive.common.core.Serialisers serialisers=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).createSerializers();
        // Every lookup of proxykey136 below comes after this put; moving the put later would leave
        // those lookups with whatever the context held for that key before.
        context.putValue("proxykey136", serialisers);
        // The value under proxykey128 must be a BeanContainer when this task runs; a value of
        // another type fails the cast with ClassCastException.
        io.quarkus.arc.runtime.BeanContainer objectWriterContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        // The writer class is named only by this string, so renaming or moving that class is not
        // caught at compile time.
        org.jboss.resteasy.reactive.spi.BeanFactory objectWriterFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter", objectWriterContainer);
        // Each factory gets its own key, proxykey141 through proxykey146 in registration order,
        // and is read back from the context a few statements later instead of being used from the
        // local variable.
        context.putValue("proxykey141", objectWriterFactory);
        slots[2] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter objectWriter=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[2];
        // Collections.singletonList returns an immutable one-element list, so no other media type
        // can be added to this writer through this list later.
        objectWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory objectWriterStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey141");
        objectWriter.setFactory(objectWriterStoredFactory);
        // The three writers are marked not builtin and the three readers below are marked builtin;
        // no other setter call differs between the two groups.
        objectWriter.setBuiltin(false);
        // Priorities.USER is the JAX-RS constant 5000; all six entries use it, so priority does
        // not rank them against each other.
        objectWriter.setPriority(javax.ws.rs.Priorities.USER);
        slots[3] = objectWriter;
        org.jboss.resteasy.reactive.common.core.Serialisers objectWriterSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceWriter objectWriterRegistered=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[3];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerWriter(objectWriterSerialisers, "java.lang.Object", objectWriterRegistered);
        // The JsonArray writer repeats the Object writer's steps, using slots 4 and 5 and the key
        // proxykey142.
        io.quarkus.arc.runtime.BeanContainer arrayWriterContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        org.jboss.resteasy.reactive.spi.BeanFactory arrayWriterFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter", arrayWriterContainer);
        context.putValue("proxykey142", arrayWriterFactory);
        slots[4] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter arrayWriter=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[4];
        arrayWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory arrayWriterStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey142");
        arrayWriter.setFactory(arrayWriterStoredFactory);
        arrayWriter.setBuiltin(false);
        arrayWriter.setPriority(javax.ws.rs.Priorities.USER);
        slots[5] = arrayWriter;
        org.jboss.resteasy.reactive.common.core.Serialisers arrayWriterSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceWriter arrayWriterRegistered=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[5];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerWriter(arrayWriterSerialisers, "io.vertx.core.json.JsonArray", arrayWriterRegistered);
        // The JsonObject writer follows the same pattern, using slots 6 and 7 and the key
        // proxykey143.
        io.quarkus.arc.runtime.BeanContainer jsonObjectWriterContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectWriterFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter", jsonObjectWriterContainer);
        context.putValue("proxykey143", jsonObjectWriterFactory);
        slots[6] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonObjectWriter=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[6];
        jsonObjectWriter.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectWriterStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey143");
        jsonObjectWriter.setFactory(jsonObjectWriterStoredFactory);
        jsonObjectWriter.setBuiltin(false);
        jsonObjectWriter.setPriority(javax.ws.rs.Priorities.USER);
        slots[7] = jsonObjectWriter;
        org.jboss.resteasy.reactive.common.core.Serialisers jsonObjectWriterSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonObjectWriterRegistered=(org.jboss.resteasy.reactive.common.model.ResourceWriter) slots[7];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerWriter(jsonObjectWriterSerialisers, "io.vertx.core.json.JsonObject", jsonObjectWriterRegistered);
        // The readers start here; the Object reader takes its class from the server Jackson
        // package and uses slots 8 and 9 and the key proxykey144.
        io.quarkus.arc.runtime.BeanContainer objectReaderContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        org.jboss.resteasy.reactive.spi.BeanFactory objectReaderFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader", objectReaderContainer);
        context.putValue("proxykey144", objectReaderFactory);
        slots[8] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader objectReader=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[8];
        objectReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory objectReaderStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey144");
        objectReader.setFactory(objectReaderStoredFactory);
        objectReader.setBuiltin(true);
        objectReader.setPriority(javax.ws.rs.Priorities.USER);
        slots[9] = objectReader;
        org.jboss.resteasy.reactive.common.core.Serialisers objectReaderSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceReader objectReaderRegistered=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[9];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerReader(objectReaderSerialisers, "java.lang.Object", objectReaderRegistered);
        // The JsonArray reader uses slots 10 and 11 and the key proxykey145, and is registered for
        // the same type name as the JsonArray writer.
        io.quarkus.arc.runtime.BeanContainer arrayReaderContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        org.jboss.resteasy.reactive.spi.BeanFactory arrayReaderFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader", arrayReaderContainer);
        context.putValue("proxykey145", arrayReaderFactory);
        slots[10] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader arrayReader=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[10];
        arrayReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory arrayReaderStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey145");
        arrayReader.setFactory(arrayReaderStoredFactory);
        arrayReader.setBuiltin(true);
        arrayReader.setPriority(javax.ws.rs.Priorities.USER);
        slots[11] = arrayReader;
        org.jboss.resteasy.reactive.common.core.Serialisers arrayReaderSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceReader arrayReaderRegistered=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[11];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerReader(arrayReaderSerialisers, "io.vertx.core.json.JsonArray", arrayReaderRegistered);
        // The JsonObject reader uses slots 12 and 13 and the key proxykey146, which completes the
        // three reader registrations.
        io.quarkus.arc.runtime.BeanContainer jsonObjectReaderContainer=(io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128");
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectReaderFactory=((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader", jsonObjectReaderContainer);
        context.putValue("proxykey146", jsonObjectReaderFactory);
        slots[12] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonObjectReader=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[12];
        jsonObjectReader.setMediaTypeStrings(java.util.Collections.singletonList("application/json"));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectReaderStoredFactory=(org.jboss.resteasy.reactive.spi.BeanFactory) context.getValue("proxykey146");
        jsonObjectReader.setFactory(jsonObjectReaderStoredFactory);
        jsonObjectReader.setBuiltin(true);
        jsonObjectReader.setPriority(javax.ws.rs.Priorities.USER);
        slots[13] = jsonObjectReader;
        org.jboss.resteasy.reactive.common.core.Serialisers jsonObjectReaderSerialisers=(org.jboss.resteasy.reactive.common.core.Serialisers) context.getValue("proxykey136");
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonObjectReaderRegistered=(org.jboss.resteasy.reactive.common.model.ResourceReader) slots[13];
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).registerReader(jsonObjectReaderSerialisers, "io.vertx.core.json.JsonObject", jsonObjectReaderRegistered);
        // Nothing is put into this HashMap before the call, so setupClientProxies receives no
        // entries in either map argument.
        slots[14] = new java.util.HashMap();
        slots[15] = slots[14];
        java.util.HashMap proxyMap=(java.util.HashMap) slots[15];
        // Collections.emptyMap is immutable, so a put on this second argument would throw
        // UnsupportedOperationException, unlike the mutable HashMap passed before it.
        java.util.Map emptyMap=java.util.Collections.emptyMap();
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder) slots[0]).setupClientProxies(proxyMap, emptyMap);
    }

}
