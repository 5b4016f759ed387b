// Stand-in for the Kotlin runtime's random source types: the same ones as in app.provider.
package providers

typealias Provider = kotlin.random.Random
typealias DefaultProvider = app.provider.DefaultProvider
