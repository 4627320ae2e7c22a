/*
 * An unchecked exception whose only content is the message key given to the constructor.
 */
package com.obvira.smartpixelator.util;

/**
 * A picture that can't be used. The message is a translation key (e.g. "alb_invalid_image") that
 * the screens show to the user.
 */
public class BitmapException extends RuntimeException {

    public BitmapException(String messageKey) {
        super(messageKey);
    }
}
