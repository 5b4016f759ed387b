// Stand-in for a measurement SDK internal (renamed l4.h1_2, a flag); used only as a type.
package l4;

public final class h1_2<T> {
}
