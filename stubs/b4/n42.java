// Stand-in for an ads SDK internal (renamed b4.n42, a config entry); only the members AdsHelper calls.
package b4;

public interface n42 {
    String v();

    String u();

    String x();

    Object w();
}
