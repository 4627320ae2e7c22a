package com.obvira.smartpixelator.util;

/**
 * An image that cannot be decoded or transformed. Unchecked; the message is a translation key
 * that the screens show.
 */
public class BitmapException extends RuntimeException {

    public BitmapException(String messageKey) {
        super(messageKey);
    }
}
