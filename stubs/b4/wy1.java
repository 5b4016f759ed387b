// Stand-in for an ads SDK internal (renamed b4.wy1, a keyset handle); used only as a type.
package b4;

public interface wy1 {
}
