// Stand-in for an ads SDK internal (renamed z2.s_2, the services holder); only the members TaskRunner calls.
package z2;

public final class s_2 {
    public static final s_2 B = new s_2();
    public final Checker m = new Checker();

    public static final class Checker {
        public boolean b(Object a, Object d, Object e) {
            return false;
        }

        public void c(Object a, Object d, Object e) {
        }
    }
}
