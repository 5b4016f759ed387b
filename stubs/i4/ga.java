// Stand-in for a measurement SDK internal (renamed i4.ga, a flag holder); only the members BundleRpcParser calls.
package i4;

public final class ga {
    public static final ga r = new ga();

    public ga zza_2() {
        return this;
    }

    // Flags default to off.
    public long w() {
        return 0L;
    }
}
