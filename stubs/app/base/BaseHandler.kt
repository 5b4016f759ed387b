// Stand-in for the base class of the app's main-thread dispatcher, only what these files use: a type to extend.
package app.base

abstract class BaseHandler
