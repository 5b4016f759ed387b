// Stand-in for an ads SDK internal (renamed b4.ih2, a receiver); only the member TaskRunner calls.
package b4;

public interface ih2 {
    void e0(String text);
}
