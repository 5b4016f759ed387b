// Stand-in for an ads SDK internal (renamed b4.m12); only the member AdsHelper calls. It reads no keyset.
package b4;

public final class m12 {
    public static wy1 c(j1.p_2 reader) {
        return null;
    }
}
