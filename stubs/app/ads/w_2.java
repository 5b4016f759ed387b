// Stand-in for an ads SDK internal (renamed app.ads.w_2); only the fields TaskRunner reads.
package app.ads;

public final class w_2 {
    public Object a;
    public Object d;
    public Object e;
}
