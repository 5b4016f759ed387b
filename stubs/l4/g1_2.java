// Stand-in for a measurement SDK internal (renamed l4.g1_2); only the member AdsHelper and BundleRpcParser implement.
package l4;

public interface g1_2 {
    Object zza_3();
}
