/*
 * Holds twenty-five mutable public static int values in ascending order, read through the class
 * name. Because none is final, none can label a switch case, and an assignment changes what all
 * later readers get.
 */
package app.resources;

public abstract class StringIds {
    /**
     * The name's suffix and the value match in hex: 0x7f12003e is 2131886142.
     */
    public static int string7f12003e = 2131886142;
    public static int string7f12004e = 2131886158;
    public static int string7f12004f = 2131886159;
    public static int string7f120050 = 2131886160;
    public static int string7f120051 = 2131886161;
    public static int string7f120075 = 2131886197;
    public static int string7f12007f = 2131886207;
    public static int string7f1200c7 = 2131886279;
    public static int string7f1200c8 = 2131886280;
    public static int string7f1200c9 = 2131886281;
    public static int string7f1200ca = 2131886282;
    public static int string7f1200d7 = 2131886295;
    public static int string7f1200d8 = 2131886296;
    public static int string7f1200dd = 2131886301;
    public static int string7f1200de = 2131886302;
    public static int string7f1200e6 = 2131886310;
    /**
     * Seven fields from here hold the consecutive values 2131886317 to 2131886323, so a range
     * check on those bounds matches exactly this run within the class.
     */
    public static int string7f1200ed = 2131886317;
    public static int string7f1200ee = 2131886318;
    public static int string7f1200ef = 2131886319;
    public static int string7f1200f0 = 2131886320;
    public static int string7f1200f1 = 2131886321;
    public static int string7f1200f2 = 2131886322;
    public static int string7f1200f3 = 2131886323;
    public static int string7f120112 = 2131886354;
    public static int string7f120132 = 2131886386;
}
