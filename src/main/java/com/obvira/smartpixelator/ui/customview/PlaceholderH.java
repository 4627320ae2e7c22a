/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.obvira.smartpixelator.ui.customview;

public final class PlaceholderH {
}
