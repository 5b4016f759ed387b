// Stand-in for an ads SDK internal (renamed b4.ez1); only the member AdsHelper calls. It reads nothing.
package b4;

public final class ez1 {
    public static j1.p_2 f(byte[] bytes) {
        return null;
    }
}
