// Stand-in for an ads SDK internal (renamed b4.bt, a flag); only the members AdLog calls. The flag is off.
package b4;

public final class bt {
    public static final bt a = new bt();

    public Boolean d() {
        return Boolean.FALSE;
    }
}
