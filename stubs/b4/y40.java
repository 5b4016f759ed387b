// Stand-in for an ads SDK internal (renamed b4.y40, a key manager); only the member AdsHelper calls.
package b4;

public interface y40 {
    void f(Object value);
}
