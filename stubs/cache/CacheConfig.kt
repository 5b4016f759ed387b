// Stand-in for the cache's settings, only the members these files call.
package cache

class CacheConfig(@JvmField val maxSize: Int)
