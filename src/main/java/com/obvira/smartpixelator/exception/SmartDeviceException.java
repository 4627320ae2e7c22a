/*
 * Unchecked base exception that can carry an ErrorResponse. When it is built from a plain message,
 * getError() returns null. When it is built from an ErrorResponse, that response's message becomes
 * the exception message.
 */
package com.obvira.smartpixelator.exception;

import response.ErrorResponse;

public class SmartDeviceException extends RuntimeException {
    private ErrorResponse error;

    public SmartDeviceException(String message) {
        super(message);
    }

    public ErrorResponse getError() {
        return error;
    }

    public SmartDeviceException(ErrorResponse error){
        super(error.getMessage());
        this.error = error;
    }
}
