// Stand-in for an ads SDK internal (renamed b4.l42, a key template); only the members AdsHelper calls.
package b4;

public interface l42 {
    String u();

    Object v();
}
