// Stand-in for the Kotlin runtime's random source type: it is kotlin.random.Random.
package app.provider

typealias Provider = kotlin.random.Random
