// Stand-in for an SDK internal (renamed j1.p_2, a keyset reader); used only as a type.
package j1;

public interface p_2 {
}
