/*
 * Defines PlaceholderState as an empty class with no members.
 */
package com.evlalio.cjl.account.b;

public class PlaceholderState {
}
