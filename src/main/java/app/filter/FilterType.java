package app.filter;

/**
 * Filters FilterViewModel can apply to the source picture.
 */
public enum FilterType {
    /** Each pixel to the nearest palette colour. */
    DEFAULT
}
