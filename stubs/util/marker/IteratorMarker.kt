// Stand-in for the Kotlin runtime's read-only collection marker: it is KMappedMarker.
package util.marker

typealias IteratorMarker = kotlin.jvm.internal.markers.KMappedMarker
