// Stand-in for a Play services tasks internal (renamed p4.a_2, a continuation); only the member BundleRpcParser implements.
package p4;

public interface a_2 {
    Object f(h task) throws Exception;
}
