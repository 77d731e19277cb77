package com.melravo.bettingtips.restapi;

/**
 * Base of ManagerAll: hands out the RestApi built on the API's base URL.
 */
public class BaseManager {

    /**
     * The one setting for where the API server is; it points at this machine's server.
     */
    public static final String API_BASE_URL = "http://localhost:8089/api/";

    private static RestApiClient restApiClient;

    protected RestApi getRestApi() {
        if (restApiClient == null) {
            restApiClient = new RestApiClient(API_BASE_URL);
        }
        return restApiClient.getRestApi();
    }
}
