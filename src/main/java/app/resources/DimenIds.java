/*
 * Holds fifty-three mutable public static int values in two blocks, with no methods, read through
 * the class name. Since no field is final, none is a compile-time constant. None can serve as a
 * switch case label, and an assignment to one changes what every later reader gets.
 */
package app.resources;

public abstract class DimenIds {
    /**
     * The suffix is the value in hex: 0x7f0705c8 is 2131166664. This block rises to 2131166860,
     * though the values skip, for example from 0x5d2 to 0x601.
     */
    public static int dimen7f0705c8 = 2131166664;
    public static int dimen7f0705c9 = 2131166665;
    public static int dimen7f0705ca = 2131166666;
    public static int dimen7f0705cb = 2131166667;
    public static int dimen7f0705cc = 2131166668;
    public static int dimen7f0705d1 = 2131166673;
    public static int dimen7f0705d2 = 2131166674;
    public static int dimen7f070601 = 2131166721;
    public static int dimen7f070602 = 2131166722;
    public static int dimen7f070604 = 2131166724;
    public static int dimen7f070608 = 2131166728;
    public static int dimen7f070609 = 2131166729;
    public static int dimen7f07060a = 2131166730;
    public static int dimen7f070616 = 2131166742;
    public static int dimen7f070617 = 2131166743;
    public static int dimen7f070618 = 2131166744;
    public static int dimen7f070619 = 2131166745;
    public static int dimen7f07061a = 2131166746;
    public static int dimen7f07062f = 2131166767;
    public static int dimen7f070631 = 2131166769;
    public static int dimen7f07064e = 2131166798;
    public static int dimen7f070670 = 2131166832;
    public static int dimen7f07067d = 2131166845;
    public static int dimen7f07068a = 2131166858;
    public static int dimen7f07068b = 2131166859;
    public static int dimen7f07068c = 2131166860;

    /**
     * This block rises from 2131165975 to 2131166663, which is one below the first field of the
     * previous block. The next line is the one exception.
     */
    public static int dimen7f070317 = 2131165975;
    /**
     * Its value 2131166861 is one above the last field of the first block (2131166860). By value
     * it continues that block rather than falling between its neighbours here.
     */
    public static int dimen7f07068d = 2131166861;
    public static int dimen7f070321 = 2131165985;
    public static int dimen7f070330 = 2131166000;
    public static int dimen7f070331 = 2131166001;
    public static int dimen7f070337 = 2131166007;
    public static int dimen7f070358 = 2131166040;
    public static int dimen7f070359 = 2131166041;
    public static int dimen7f07035c = 2131166044;
    public static int dimen7f07035d = 2131166045;
    public static int dimen7f07035e = 2131166046;
    public static int dimen7f07039a = 2131166106;
    public static int dimen7f07039c = 2131166108;
    public static int dimen7f07039e = 2131166110;
    public static int dimen7f07039f = 2131166111;
    public static int dimen7f07046d = 2131166317;
    public static int dimen7f070523 = 2131166499;
    public static int dimen7f0705b3 = 2131166643;
    public static int dimen7f0705b4 = 2131166644;
    public static int dimen7f0705b5 = 2131166645;
    public static int dimen7f0705bb = 2131166651;
    public static int dimen7f0705be = 2131166654;
    public static int dimen7f0705c3 = 2131166659;
    public static int dimen7f0705c4 = 2131166660;
    public static int dimen7f0705c5 = 2131166661;
    public static int dimen7f0705c6 = 2131166662;
    public static int dimen7f0705c7 = 2131166663;
}
