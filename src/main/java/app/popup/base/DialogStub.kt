/*
 * Gives popup code an open, empty Account subclass to extend.
 */
package app.popup.base

import app.ads.Account

open class DialogStub : Account() {}
