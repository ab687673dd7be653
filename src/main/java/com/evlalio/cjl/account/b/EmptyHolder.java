/*
 * Declares an empty public class with no fields or methods.
 */
package com.evlalio.cjl.account.b;

public class EmptyHolder {
}
