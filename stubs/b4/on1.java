// Stand-in for an ads SDK internal (renamed b4.on1); AdsHelper only creates one.
package b4;

public final class on1 {
}
