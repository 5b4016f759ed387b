/*
 * Keeps string-keyed pairs of a long and a string in insertion order, evicting the oldest entry
 * once size passes the configured limit.
 */
package cache;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruPairMap extends LinkedHashMap<String, Pair<Long, String>> {
    public final CacheConfig config;

    public LruPairMap(CacheConfig cacheConfig) {
        this.config = cacheConfig;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Pair<Long, String>> entry) {
        // Runs after each put: with maxSize 3, a fourth insert makes size 4 and drops the eldest.
        return size() > this.config.maxSize;
    }
}
