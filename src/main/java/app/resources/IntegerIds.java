/*
 * Holds one mutable static int, 2131361846, which is 0x7f0a0036 as its name shows.
 */
package app.resources;

public abstract class IntegerIds {
    public static int integer7f0a0036 = 2131361846;
}
