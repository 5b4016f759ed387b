// Stand-in for an ads SDK internal (renamed b4.x8_2); only the field TaskRunner reads.
package b4;

public final class x8_2 {
    public static int a;
}
