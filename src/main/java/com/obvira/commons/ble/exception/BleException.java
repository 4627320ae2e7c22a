/*
 * An unchecked exception type that declares no fields, constructors or methods.
 */
package com.obvira.commons.ble.exception;

public class BleException extends RuntimeException {
}
