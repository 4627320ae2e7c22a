/*
 * Integer grid cell with value equality. Two points are equal when both x and y match.
 */
package com.obvira.smartpixelator.domain.model;

import java.util.Objects;

public class GridPoint {
    private int x;
    private int y;

    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Requires the exact same class, and hashCode hashes the same two fields, so equal points
     * collide correctly in hash-based sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GridPoint gridPoint = (GridPoint) o;

        if (x != gridPoint.x) return false;
        return y == gridPoint.y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
