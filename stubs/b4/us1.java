// Stand-in for an ads SDK internal (renamed b4.us1, the pieces a splitter returns); AdLog only iterates it.
package b4;

import java.util.ArrayList;

public final class us1 extends ArrayList<String> {
}
