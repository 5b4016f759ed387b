// Stand-in for a measurement SDK internal (renamed l4.j1_2, the flag list); only the fields the callers read. Flags default to null.
package l4;

public final class j1_2 {
    public static h1_2<?> N;
}
