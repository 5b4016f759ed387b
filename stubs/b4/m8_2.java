// Stand-in for an ads SDK internal (renamed b4.m8_2); only the fields TaskRunner reads.
package b4;

public final class m8_2 {
    public final Object c = new Object();
    public int d;
}
