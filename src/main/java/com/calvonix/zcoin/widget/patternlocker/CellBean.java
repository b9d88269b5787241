package com.calvonix.zcoin.widget.patternlocker;

/** One of the nine cells of the pattern grid: its index, centre, radius and whether it is hit. */
public class CellBean {
    private final int id;
    private final float x;
    private final float y;
    private final float radius;
    boolean isHit;

    CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public int getId() {
        return id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isHit() {
        return isHit;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
