/*
 * Holds sixteen mutable public static int values in ascending order, with no methods, read through
 * the class name.
 */
package app.resources;

public abstract class StyleIds {
    /**
     * The suffix is the hex value: 0x7f130142 is 2131951938, and the last field, 0x7f130504, is
     * 2131952900.
     */
    public static int style7f130142 = 2131951938;
    public static int style7f1303ba = 2131952570;
    public static int style7f1303c1 = 2131952577;
    public static int style7f1303c2 = 2131952578;
    public static int style7f130434 = 2131952692;
    public static int style7f130469 = 2131952745;
    public static int style7f130498 = 2131952792;
    public static int style7f1304a0 = 2131952800;
    public static int style7f1304ae = 2131952814;
    public static int style7f1304b8 = 2131952824;
    public static int style7f1304b9 = 2131952825;
    public static int style7f1304c0 = 2131952832;
    public static int style7f1304c1 = 2131952833;
    public static int style7f1304d9 = 2131952857;
    public static int style7f1304fc = 2131952892;
    public static int style7f130504 = 2131952900;
}
