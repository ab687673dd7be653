/*
 * Declares no fields of its own, and its nested DataBean is empty as well, so instances hold
 * nothing.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;

/**
 * Cars of a customer; the other-charge editor keeps a list of them but never fills it.
 */
public class QueryUserCarBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
