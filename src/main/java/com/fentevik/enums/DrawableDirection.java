/*
 * Named drawable sides, each with a fixed integer code from 0 to 4.
 */
package com.fentevik.enums;

public enum DrawableDirection {
    NULL(0),START(1),TOP(2),END(3),BOTTOM(4);
    public int DIRECTION;

    DrawableDirection(int direction) {
        this.DIRECTION = direction;
    }
}
