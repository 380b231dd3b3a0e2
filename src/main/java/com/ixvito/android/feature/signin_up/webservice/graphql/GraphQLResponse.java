package com.ixvito.android.feature.signin_up.webservice.graphql;

/**
 * Gson model of a GraphQL reply. Nothing in it is read: a parsed reply with status 200 is taken as
 * the mutation having been applied.
 */
public class GraphQLResponse {
}
