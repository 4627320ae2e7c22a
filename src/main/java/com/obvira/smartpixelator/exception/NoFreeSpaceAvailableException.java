/*
 * Unchecked SmartDeviceException that carries only a message; getError() returns null.
 */
package com.obvira.smartpixelator.exception;

public class NoFreeSpaceAvailableException extends SmartDeviceException {

    public NoFreeSpaceAvailableException(String message) {
        super(message);
    }
}
