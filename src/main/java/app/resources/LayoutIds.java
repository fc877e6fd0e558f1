/*
 * Holds eighteen mutable public static int values in ascending order, read through the class name,
 * with no methods.
 */
package app.resources;

public abstract class LayoutIds {
    /**
     * Values come in short consecutive runs: 0x7f0c0040 to 0x7f0c0042 are 2131492928 to
     * 2131492930. Gaps between runs, such as 0x43 to 0x60, belong to no field here.
     */
    public static int layout7f0c0040 = 2131492928;
    public static int layout7f0c0041 = 2131492929;
    public static int layout7f0c0042 = 2131492930;
    public static int layout7f0c0061 = 2131492961;
    public static int layout7f0c0062 = 2131492962;
    public static int layout7f0c0063 = 2131492963;
    public static int layout7f0c0065 = 2131492965;
    public static int layout7f0c0066 = 2131492966;
    public static int layout7f0c0067 = 2131492967;
    public static int layout7f0c0081 = 2131492993;
    public static int layout7f0c0082 = 2131492994;
    public static int layout7f0c0083 = 2131492995;
    public static int layout7f0c0085 = 2131492997;
    public static int layout7f0c0087 = 2131492999;
    public static int layout7f0c008a = 2131493002;
    public static int layout7f0c008b = 2131493003;
    public static int layout7f0c0090 = 2131493008;
    public static int layout7f0c0091 = 2131493009;
}
