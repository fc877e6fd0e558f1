/*
 * Holds nine mutable public static int values read through the class name; 0x7f0800ec is
 * 2131230956, and three fields hold the consecutive values 2131231079 to 2131231081.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawable7f0800ec = 2131230956;
    public static int drawable7f08015c = 2131231068;
    public static int drawable7f08015e = 2131231070;
    public static int drawable7f080167 = 2131231079;
    public static int drawable7f080168 = 2131231080;
    public static int drawable7f080169 = 2131231081;
    public static int drawable7f080172 = 2131231090;
    public static int drawable7f080175 = 2131231093;
    public static int drawable7f08018b = 2131231115;
}
