// Stand-in for an SDK internal (renamed s6.a_2); used only as a type.
package s6;

public interface a_2 {
}
