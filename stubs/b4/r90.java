// Stand-in for an ads SDK internal (renamed b4.r90); only the members AdLog and AdsHelper call.
package b4;

public final class r90 {
    // Logs nothing: the stand-in futures carry no outcome.
    public static void g(cy1 future, String name) {
    }
}
