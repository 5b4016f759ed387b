// Stand-in for an ads SDK internal (renamed b4.ty1, a catalogue); only the members AdsHelper calls.
package b4;

public interface ty1 {
    Object zza();

    Object a();
}
