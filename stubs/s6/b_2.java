// Stand-in for an SDK internal (renamed s6.b_2); only the member NoOpEventLogger implements.
package s6;

public interface b_2 {
    void a(a_2 spanHandle);
}
