// Stand-in for an SDK internal (renamed a0.g_2); only the member AdsHelper calls. It decodes nothing.
package a0;

public final class g_2 {
    public static byte[] j(String text, boolean flag) {
        return null;
    }
}
