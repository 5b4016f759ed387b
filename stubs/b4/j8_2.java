// Stand-in for an ads SDK internal (renamed b4.j8_2, a listener); only the member TaskRunner calls.
package b4;

public interface j8_2 {
    void a(int value);
}
