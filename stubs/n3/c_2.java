// Stand-in for an SDK internal (renamed n3.c_2); only the field BundleRpcParser reads.
package n3;

public final class c_2 {
    public static int h;
}
