// Stand-in for an ads SDK internal (renamed b4.ws, a flag); only the members AdsHelper calls. The flag is off.
package b4;

public final class ws {
    public static final ws a = new ws();

    public Boolean d() {
        return Boolean.FALSE;
    }
}
