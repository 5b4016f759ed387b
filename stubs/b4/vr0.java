// Stand-in for an ads SDK internal (renamed b4.vr0); only the constructor BundleRpcParser calls.
package b4;

public final class vr0 {
    public vr0(String name, int ordinal) {
    }
}
