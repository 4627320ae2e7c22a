/*
 * Unchecked SmartDeviceException that carries only a message; getError() returns null.
 */
package com.obvira.smartpixelator.exception;

public class NoMobileDataDownloadException extends SmartDeviceException {

    public NoMobileDataDownloadException(String message) {
        super(message);
    }
}
