/*
 * Holds thirty-eight public static int fields and no methods; the class is abstract, so it cannot
 * be created with new, and callers read the values through the class name. The fields are not
 * final, so they are not compile-time constants. They cannot label switch cases, and each read
 * returns whatever value the field holds at that moment.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * The name's suffix is the value in hexadecimal: 0x7f0403c7 equals 2130969543.
     */
    public static int attr7f0403c7 = 2130969543;
    public static int attr7f0403c9 = 2130969545;
    public static int attr7f0403dd = 2130969565;
    public static int attr7f0403ee = 2130969582;
    public static int attr7f040468 = 2130969704;
    public static int attr7f040473 = 2130969715;
    public static int attr7f040498 = 2130969752;
    public static int attr7f0404b4 = 2130969780;
    public static int attr7f0404b5 = 2130969781;
    public static int attr7f040519 = 2130969881;
    public static int attr7f04053b = 2130969915;
    public static int attr7f0405be = 2130970046;

    /**
     * This group rises from 2130968718 to 2130969542, which is one below the first field of the
     * block above. By value, this group therefore comes before that block.
     */
    public static int attr7f04008e = 2130968718;
    public static int attr7f0400e5 = 2130968805;
    public static int attr7f040127 = 2130968871;
    public static int attr7f040137 = 2130968887;
    public static int attr7f04013e = 2130968894;
    public static int attr7f040182 = 2130968962;
    public static int attr7f0401f1 = 2130969073;
    public static int attr7f0401f2 = 2130969074;
    public static int attr7f0401f3 = 2130969075;
    public static int attr7f0402c4 = 2130969284;
    public static int attr7f0402c5 = 2130969285;
    public static int attr7f040367 = 2130969447;
    public static int attr7f040368 = 2130969448;
    public static int attr7f040376 = 2130969462;
    public static int attr7f04037e = 2130969470;
    public static int attr7f040381 = 2130969473;
    public static int attr7f04038b = 2130969483;
    public static int attr7f040392 = 2130969490;
    public static int attr7f0403a9 = 2130969513;
    public static int attr7f0403b7 = 2130969527;
    public static int attr7f0403bb = 2130969531;
    public static int attr7f0403bd = 2130969533;
    public static int attr7f0403bf = 2130969535;
    public static int attr7f0403c0 = 2130969536;
    public static int attr7f0403c1 = 2130969537;
    public static int attr7f0403c6 = 2130969542;
}
