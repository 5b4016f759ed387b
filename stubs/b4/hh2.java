// Stand-in for an ads SDK internal (renamed b4.hh2); only the field TaskRunner reads.
package b4;

public final class hh2 {
    public ih2 b;
}
