// Stand-in for an ads SDK internal (renamed b4.f0_2); only the member AdsHelper calls. It decodes nothing and finds no getter.
package b4;

import java.lang.reflect.Method;

public class f0_2 {
    public Method c(String name, String key) {
        return null;
    }
}
