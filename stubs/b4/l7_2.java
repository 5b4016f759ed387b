// Stand-in for an ads SDK internal (renamed b4.l7_2); only the member AdsHelper calls. It returns the value it gets.
package b4;

public final class l7_2 {
    public static int a(int value) {
        return value;
    }
}
