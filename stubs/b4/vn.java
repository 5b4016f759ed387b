// Stand-in for an ads SDK internal (renamed b4.vn); only the members AdsHelper calls. Flag values are null.
package b4;

public final class vn {
    public static final vn d = new vn();
    public final Reader c = new Reader();

    public static final class Reader {
        public String a(Object flag) {
            return null;
        }
    }
}
