// Stand-in for an ads SDK internal (renamed b4.qr, the flag list); only the field AdsHelper reads.
package b4;

public final class qr {
    public static Object H1;
}
