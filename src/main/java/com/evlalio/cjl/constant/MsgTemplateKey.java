/*
 * Two constants naming message templates, for register-user and forget-password messages.
 */
package com.evlalio.cjl.constant;

public enum MsgTemplateKey {
    CJL_APP_REGISTER_USER_MSG_TEMPLATE,
    CJL_APP_FORGET_PWD_MSG_TEMPLATE
}
