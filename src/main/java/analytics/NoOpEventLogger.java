/*
 * Exposes one shared instance whose single callback only rejects a null handle.
 */
package analytics;

import java.util.Objects;

public final class NoOpEventLogger implements s6.b_2 {

    public static final s6.b_2 noOp = new NoOpEventLogger();

    @Override
    public void a(final s6.a_2 spanHandle) {
        Objects.requireNonNull(spanHandle);
    }
}
