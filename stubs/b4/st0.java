// Stand-in for an ads SDK internal (renamed b4.st0); AdsHelper only creates one.
package b4;

public final class st0 {
}
