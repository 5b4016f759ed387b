// Stand-in for an ads SDK internal (renamed b4.t32, EC key parameters); only the members AdsHelper calls.
package b4;

public interface t32 {
    Kem u();

    int C();

    Dem v();

    interface Kem {
        int A();

        int B();
    }

    interface Dem {
        l42 u();
    }
}
