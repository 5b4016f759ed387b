// Stand-in for a measurement SDK internal (renamed i4.dc, a flag holder); only the members AdsHelper calls.
package i4;

public final class dc {
    public static final dc r = new dc();
    public final dc q = this;

    public dc zza_2() {
        return this;
    }

    // Flags default to off.
    public boolean zza() {
        return false;
    }
}
