/*
 * Constant names double as extra and payload keys through name().
 */
package com.fentevik.enums;

public enum NotificationIntent {
    openfrom,
    notification,
    notification_type,
    sender,
    caller,
    data
}
