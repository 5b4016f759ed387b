// Stand-in for a Play services tasks internal (renamed p4.h, a task); only the members BundleRpcParser calls.
package p4;

public abstract class h {
    public abstract boolean o();

    public abstract Object k();

    public abstract Exception j();
}
