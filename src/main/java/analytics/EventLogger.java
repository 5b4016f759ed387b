package analytics;

import android.os.Bundle;

public interface EventLogger {

    /**
     * Logs an event.
     *
     * @param category event category
     * @param action event action
     * @param payload event parameters
     */
    void logEvent(final String category, final String action, final Bundle payload);

    /**
     * @param category event category
     * @param spanOptions span options
     * @return the span handle
     */
    SpanHandle startSpan(final String category, final SpanOptions spanOptions);

    /**
     * Sets an attribute.
     *
     * @param category event category
     * @param key attribute name
     * @param value value
     */
    void setAttribute(final String category, final String key, final Object value);

    /**
     * Has no members, so callers can only keep a handle and pass it back.
     */
    interface SpanHandle {
    }

    /**
     * Has no members; it only carries options to startSpan.
     */
    interface SpanOptions {
    }
}
