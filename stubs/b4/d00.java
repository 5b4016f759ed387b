// Stand-in for an ads SDK internal (renamed b4.d00); only the member AdsHelper calls. It checks nothing.
package b4;

public final class d00 {
    public static void j(int curve) {
    }
}
