// Stand-in for an ads SDK internal (renamed b4.kr0, a callback); only the member AdsHelper implements.
package b4;

public interface kr0 {
    void b(Object obj);
}
