// Stand-in for an ads SDK internal (renamed b4.s3_2, a splitter); only the members AdLog calls.
package b4;

public final class s3_2 {
    public s3_2(r90 strategy) {
    }

    // Splits into pieces of at most 4000 chars.
    public us1 b(CharSequence text) {
        us1 pieces = new us1();
        for (int i = 0; i < text.length(); i += 4000) {
            pieces.add(text.subSequence(i, Math.min(text.length(), i + 4000)).toString());
        }
        return pieces;
    }
}
