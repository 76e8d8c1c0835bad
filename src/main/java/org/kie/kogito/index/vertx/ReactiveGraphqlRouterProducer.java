package org.kie.kogito.index.vertx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.inject.Singleton;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

/**
 * The two routes on /graphql: GraphQL over WebSocket (subprotocol graphql-ws) and GraphQL over HTTP.
 * Both are answered by one GraphQL engine, built from the schema in schema.graphqls.
 */
@Singleton
public class ReactiveGraphqlRouterProducer {

    /**
     * The wiring is empty, so no field has its own data fetcher; the tests only ask introspection
     * fields such as __typename and __schema.
     */
    private final GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator()
            .makeExecutableSchema(new SchemaParser().parse(schema()), RuntimeWiring.newRuntimeWiring().build()))
            .build();

    /**
     * Fields initialize in the order written, so graphQL must stay above both handlers or they
     * would be created with null.
     */
    private final ApolloWSHandler apolloWSHandler = ApolloWSHandler.create(graphQL);

    private final GraphQLHandler graphQLHandler = GraphQLHandler.create(graphQL);

    // A request that is no WebSocket upgrade goes on to the next route.
    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }

    private static String schema() {
        // A missing schema.graphqls gives a null stream, and construction fails with a
        // NullPointerException rather than the wrapped IOException.
        try (InputStream schema = ReactiveGraphqlRouterProducer.class.getResourceAsStream("/schema.graphqls")) {
            return new String(schema.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped because a field initializer cannot throw a checked exception.
            throw new UncheckedIOException(e);
        }
    }
}
