/*
 * Unchecked SmartDeviceException with a fixed message and no ErrorResponse attached.
 */
package com.obvira.smartpixelator.exception;

public class ZeroKidsException extends SmartDeviceException {
    public ZeroKidsException() {
        super("Less than one kid is not allowed!");
    }
}
