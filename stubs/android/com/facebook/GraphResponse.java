/*
 * Stand-in for the Facebook SDK's GraphResponse (see FacebookSdk for why). The app reads a Graph
 * answer from the JSONObject its callback gets, and nothing from this object.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
