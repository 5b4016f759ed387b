// Stand-in for an ads SDK internal (renamed b4.h90); only the fields AdsHelper reads.
package b4;

public final class h90 {
    public static final Object b = new Object();
    public static boolean c;
}
