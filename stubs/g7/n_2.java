// Stand-in for an SDK internal (renamed g7.n_2, an object constructor); only the member AdsHelper implements.
package g7;

public interface n_2 {
    Object e();
}
