// Stand-in for an ads SDK internal (renamed b4.k12, a registry config); only the members AdsHelper calls. It has no entries.
package b4;

import java.util.Collections;
import java.util.List;

public final class k12 {
    public static final k12 a = new k12();

    public List<n42> u() {
        return Collections.emptyList();
    }
}
