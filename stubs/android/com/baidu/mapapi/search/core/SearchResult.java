package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base: the outcome of a lookup.
 */
public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        /**
         * Only three of the Baidu SDK's error codes exist in this stub.
         */
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }
}
