/*
 * Two-valued outcome of a validation: VALID or INVALID.
 */
package com.obvira.smartpixelator.domain.model;

public enum ValidationResult {
    VALID,
    INVALID
}
