/*
 * Holds six mutable public static int values, read through the class name; a name's suffix is its
 * value in hex, as 0x7f06007c is 2131099772.
 */
package app.resources;

public abstract class ColorIds {
    public static int color7f06007c = 2131099772;
    public static int color7f060398 = 2131100568;
    public static int color7f0603b2 = 2131100594;
    public static int color7f0603cd = 2131100621;
    public static int color7f0603ce = 2131100622;
    public static int color7f0603d1 = 2131100625;
}
