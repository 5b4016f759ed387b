// Stand-in for an ads SDK internal (renamed b4.jp0); only the member AdsHelper calls.
package b4;

public interface jp0 {
    void e();
}
