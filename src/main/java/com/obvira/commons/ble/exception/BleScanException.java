/*
 * An unchecked subtype of BleException that adds no fields or methods.
 */
package com.obvira.commons.ble.exception;

public class BleScanException extends BleException {
}
