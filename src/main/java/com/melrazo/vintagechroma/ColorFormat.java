/*
 * DECIMAL writes a value as base-ten digits, e.g. 200 as "200".
 */
package com.melrazo.vintagechroma;

/**
 * How a channel view writes a channel's value.
 */
public enum ColorFormat {
    DECIMAL;

    public String format(int value) {
        return String.valueOf(value);
    }
}
