/*
 * Holds forty-two mutable public static int values in two ascending blocks, read through the class
 * name. The class has no methods, and because it is abstract it cannot be created with new. The
 * fields are static and not final, so an assignment anywhere changes the value every later reader
 * sees.
 */
package app.resources;

public abstract class ViewIds {
    /**
     * The suffix is the hex value: 0x7f090202 is 2131296770. This block rises from there to
     * 2131297091.
     */
    public static int view7f090202 = 2131296770;
    public static int view7f090209 = 2131296777;
    public static int view7f09020b = 2131296779;
    public static int view7f09020f = 2131296783;
    public static int view7f0902c3 = 2131296963;
    public static int view7f0902d7 = 2131296983;
    public static int view7f0902d8 = 2131296984;
    public static int view7f09031b = 2131297051;
    public static int view7f09031c = 2131297052;
    public static int view7f09031f = 2131297055;
    public static int view7f090320 = 2131297056;
    public static int view7f090321 = 2131297057;
    public static int view7f090322 = 2131297058;
    public static int view7f090323 = 2131297059;
    public static int view7f090324 = 2131297060;
    public static int view7f090343 = 2131297091;

    /**
     * This block rises from 2131296470 to 2131296767, three below the first block's starting
     * value. By value, it therefore comes before that block.
     */
    public static int view7f0900d6 = 2131296470;
    public static int view7f0900e4 = 2131296484;
    public static int view7f0900e7 = 2131296487;
    public static int view7f0900f5 = 2131296501;
    public static int view7f09011d = 2131296541;
    public static int view7f09011e = 2131296542;
    public static int view7f090166 = 2131296614;
    public static int view7f090195 = 2131296661;
    public static int view7f0901db = 2131296731;
    public static int view7f0901dc = 2131296732;
    public static int view7f0901dd = 2131296733;
    public static int view7f0901e0 = 2131296736;
    public static int view7f0901e2 = 2131296738;
    public static int view7f0901e3 = 2131296739;
    public static int view7f0901e5 = 2131296741;
    public static int view7f0901ec = 2131296748;
    public static int view7f0901f1 = 2131296753;
    public static int view7f0901f3 = 2131296755;
    public static int view7f0901f4 = 2131296756;
    public static int view7f0901f5 = 2131296757;
    public static int view7f0901f6 = 2131296758;
    public static int view7f0901fb = 2131296763;
    public static int view7f0901fc = 2131296764;
    public static int view7f0901fd = 2131296765;
    public static int view7f0901fe = 2131296766;
    public static int view7f0901ff = 2131296767;
}
