// Stand-in for an interface of the app's main-thread dispatcher, only what these files use: a type.
package app.base

interface Listener
