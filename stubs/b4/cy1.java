// Stand-in for an ads SDK internal (renamed b4.cy1, a future); used only as a type.
package b4;

public interface cy1 {
}
