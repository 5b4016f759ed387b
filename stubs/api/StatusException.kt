// Stand-in for the Play services ApiException and its Status, only the members these files call.
package api

class StatusException(val status: Status) : Exception() {
    class Status(val code: Int)
}
