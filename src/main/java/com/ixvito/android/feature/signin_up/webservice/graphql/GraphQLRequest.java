package com.ixvito.android.feature.signin_up.webservice.graphql;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Gson body of a GraphQL call: the query text, the operation to run from it and its variables.
 */
public class GraphQLRequest {

    @SerializedName("query")
    public String query;
    @SerializedName("operationName")
    public String operationName;
    @SerializedName("variables")
    public HashMap<String, Object> variables;
}
