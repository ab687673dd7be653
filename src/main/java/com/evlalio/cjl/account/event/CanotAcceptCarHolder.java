package com.evlalio.cjl.account.event;

/**
 * EventBus event: the main screen folds its accept-car menu.
 */
public class CanotAcceptCarHolder {
}
