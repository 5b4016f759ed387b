/*
 * Declares an abstract dispatcher that is both a BaseHandler and a Listener.
 */
package app.handler

import app.base.BaseHandler
import app.base.Listener

abstract class BaseDispatcher : BaseHandler(), Listener
