/*
 * Values of the payload's notification_type and call_type, compared against name().
 */
package com.fentevik.enums;

public enum NotificationType {
    incoming_call,
    incoming_message,
    call_disconnected,
    admin_image,
    Audio,
    Video
}
