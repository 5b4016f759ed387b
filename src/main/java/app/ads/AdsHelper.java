/*
 * Gathers unrelated static helpers: a hint finder for a square grid of "0"/"1" tiles, small
 * geometry and input checks, a debug-logging update trigger, and checks and loading for
 * cryptographic key material. solveBinaryMatrix copies the tiles into a string grid and applies
 * deduction rules in a fixed order, returning the first cell any rule decides. Its last two rules
 * call fillBinaryRow, which enumerates every completion of one line. initKeyset caches its result
 * in the static keysetHandle, and validateEcKey, toCurveId and toPointFormatId rethrow through
 * sneakyThrow so checked exceptions escape undeclared.
 */
package app.ads;

import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;

import app.ads.w0_2;

import b4.cy1;
import b4.d00;
import b4.ez1;
import b4.h90;
import b4.jp0;
import b4.k12;
import b4.kr0;
import b4.l42;
import b4.l7_2;
import b4.m12;
import b4.n42;
import b4.on1;
import b4.oz1;
import b4.qr;
import b4.r90;
import b4.st0;
import b4.t32;
import b4.ty1;
import b4.vn;
import b4.ws;
import b4.wy1;
import b4.y40;

import game.model.Tile;

import i4.dc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public class AdsHelper implements kr0, g7.n_2, l4.g1_2 {

    /**
     * Cached once initKeyset succeeds; while it is non-null, later initKeyset calls return true
     * without reading any keyset again.
     */
    public static wy1 keysetHandle;
    /**
     * INSTANCE and defaultValueSupplier are two separate AdsHelper objects exposed under different
     * interface types.
     */
    public final static kr0 INSTANCE = new AdsHelper();

    public final static st0 sharedState = new st0();
    public final static on1 lockObject = new on1();
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final l4.g1_2 defaultValueSupplier = new AdsHelper();


    /**
     * Expects a square board, since both dimensions are taken from tileArray.length. Returns {row,
     * column} of the first cell any rule can decide, or null once no rule applies; tiles with
     * value "" are marked "_" in the copy.
     */
    public static int[] solveBinaryMatrix(Tile[][] tileArray) {
        String[][] grid = new String[tileArray.length][tileArray.length];

        for (int i = 0; i < tileArray.length; i++) {
            for (int j = 0; j < tileArray.length; j++) {
                if (tileArray[i][j].value.equals("")) {
                    grid[i][j] = "_";
                } else {
                    grid[i][j] = tileArray[i][j].value;
                }
            }
        }

        // Two equal neighbours in a row force the opposite value beside them.
        for (int i = 0; i < grid.length; i++) {
            // Sentinels "-1" and "-2" match no cell and differ from each other, so nothing can
            // fire until two real cells have been read; this also keeps j - 2 from going below
            // zero.
            String lastTile = "-1";
            String previousToLastTile = "-2";
            for (int j = 0; j < grid.length; j++) {
                if (!previousToLastTile.equals("") && !previousToLastTile.equals("_")) {
                    if (previousToLastTile.equals(lastTile)) {
                        if (grid[i][j].equals("_") || grid[i][j].equals("")) {
                            if (previousToLastTile.equals("0")) {
                                grid[i][j] = "1";
                            } else if (previousToLastTile.equals("1")) {
                                grid[i][j] = "0";
                            }
                            // Example: a row starting 0, 0, _ reaches j = 2 with both previous
                            // cells "0" and returns {i, 2}, the cell that must be "1".
                            return new int[]{i, j};
                        }
                    }
                }

                if (!lastTile.equals("") && !lastTile.equals("_")) {
                    if (grid[i][j].equals(lastTile)) {
                        if (previousToLastTile.equals("_") || previousToLastTile.equals("")) {
                            if (lastTile.equals("0")) {
                                grid[i][j - 2] = "1";
                            } else if (lastTile.equals("1")) {
                                grid[i][j - 2] = "0";
                            }
                            // Example: _, 1, 1 reaches j = 2 with lastTile "1" equal to the
                            // current cell and a blank before it, so {i, 0} is returned.
                            return new int[]{i, j - 2};
                        }
                    }
                }

                previousToLastTile = lastTile;
                lastTile = grid[i][j];

            }
        }

        // The same check along the columns.
        for (int j = 0; j < grid.length; j++) {
            String lastTile = "-1";
            String previousToLastTile = "-2";
            for (int i = 0; i < grid.length; i++) {
                if (!previousToLastTile.equals("") && !previousToLastTile.equals("_")) {
                    if (previousToLastTile.equals(lastTile)) {
                        if (grid[i][j].equals("_") || grid[i][j].equals("")) {
                            if (previousToLastTile.equals("0")) {
                                grid[i][j] = "1";
                            } else if (previousToLastTile.equals("1")) {
                                grid[i][j] = "0";
                            }
                            return new int[]{i, j};
                        }
                    }
                }

                if (!lastTile.equals("") && !lastTile.equals("_")) {
                    if (grid[i][j].equals(lastTile)) {
                        if (previousToLastTile.equals("_") || previousToLastTile.equals("")) {
                            if (lastTile.equals("0")) {
                                grid[i - 2][j] = "1";
                            } else if (lastTile.equals("1")) {
                                grid[i - 2][j] = "0";
                            }
                            return new int[]{i - 2, j};
                        }
                    }
                }

                previousToLastTile = lastTile;
                lastTile = grid[i][j];

            }
        }

        // A single gap between two equal values in a row takes the opposite value.
        for (int i = 0; i < grid.length; i++) {
            String lastTile = "-1";
            String previousToLastTile = "-2";
            for (int j = 0; j < grid.length; j++) {

                if (!previousToLastTile.equals("") && !previousToLastTile.equals("_")) {
                    if (previousToLastTile.equals(grid[i][j])) {
                        if (lastTile.equals("_") || lastTile.equals("")) {
                            if (previousToLastTile.equals("0")) {
                                grid[i][j - 1] = "1";
                            } else if (previousToLastTile.equals("1")) {
                                grid[i][j - 1] = "0";
                            }
                            // Example: 1, _, 1 reaches j = 2 with the outer cells equal and the
                            // middle blank, so {i, 1} is returned; at j = 0 and 1 the sentinels
                            // keep j - 1 from being used.
                            return new int[]{i, j - 1};
                        }
                    }
                }

                previousToLastTile = lastTile;
                lastTile = grid[i][j];

            }
        }

        // The same gap check along the columns.
        for (int j = 0; j < grid.length; j++) {
            String lastTile = "-1";
            String previousToLastTile = "-2";
            for (int i = 0; i < grid.length; i++) {

                if (!previousToLastTile.equals("") && !previousToLastTile.equals("_")) {
                    if (previousToLastTile.equals(grid[i][j])) {
                        if (lastTile.equals("_") || lastTile.equals("")) {
                            if (previousToLastTile.equals("0")) {
                                grid[i - 1][j] = "1";
                            } else if (previousToLastTile.equals("1")) {
                                grid[i - 1][j] = "0";
                            }
                            return new int[]{i - 1, j};
                        }
                    }
                }

                previousToLastTile = lastTile;
                lastTile = grid[i][j];

            }
        }

        // A row that already holds half of one value gets the other value in its gaps.
        for (int i = 0; i < grid.length; i++) {
            int countZero = 0;
            int countOne = 0;
            for (int j = 0; j < grid.length; j++) {
                if (grid[i][j].equals("0")) {
                    countZero++;
                } else if (grid[i][j].equals("1")) {
                    countOne++;
                }
            }
            if (countZero + countOne == grid.length) {
                continue;
            }
            // Full lines were skipped above, so both counts cannot be n / 2 at once. For n = 6,
            // the row 0, _, 1, 0, 0, _ has three zeros, so the first blank {i, 1} is reported.
            if (countZero == grid.length / 2 || countOne == grid.length / 2) {
                for (int j = 0; j < grid.length; j++) {
                    if (grid[i][j].equals("_") && countZero == grid.length / 2) {
                        grid[i][j] = "1";
                        return new int[]{i, j};
                    } else if (grid[i][j].equals("_") && countOne == grid.length / 2) {
                        grid[i][j] = "0";
                        return new int[]{i, j};
                    }
                }
            }
        }

        // Column version of the half-count rule, counting down column j before picking its first
        // blank.
        for (int j = 0; j < grid.length; j++) {
            int countZero = 0;
            int countOne = 0;
            for (int i = 0; i < grid.length; i++) {
                if (grid[i][j].equals("0")) {
                    countZero++;
                } else if (grid[i][j].equals("1")) {
                    countOne++;
                }
            }
            if (countZero + countOne == grid.length) {
                continue;
            }
            if (countZero == grid.length / 2 || countOne == grid.length / 2) {
                for (int i = 0; i < grid.length; i++) {
                    if (grid[i][j].equals("_") && countZero == grid.length / 2) {
                        grid[i][j] = "1";
                        return new int[]{i, j};
                    } else if (grid[i][j].equals("_") && countOne == grid.length / 2) {
                        grid[i][j] = "0";
                        return new int[]{i, j};
                    }
                }
            }
        }

        // Cells that are the same in every valid completion of a row, then of a column.
        for (int i = 0; i < grid.length; i++) {
            // fillBinaryRow returns "_" everywhere except blanks that hold the same value in every
            // surviving completion, so the first such index is a forced cell; given cells always
            // come back as "_" and are never reported.
            String[] rowMatrix = fillBinaryRow(grid[i]);
            for (int j = 0; j < grid.length; j++) {
                if (!rowMatrix[j].equals("_")) {
                    grid[i][j] = rowMatrix[j];
                    return new int[]{i, j};
                }
            }
        }

        for (int i = 0; i < grid.length; i++) {
            // Each column is copied into a one-dimensional array because fillBinaryRow works on a
            // single line; the indexes are swapped back to {row, column} in the return.
            String[] columnMatrix = new String[grid.length];
            for (int j = 0; j < grid.length; j++) {
                columnMatrix[j] = grid[j][i];
            }
            columnMatrix = fillBinaryRow(columnMatrix);
            for (int j = 0; j < grid.length; j++) {
                if (!columnMatrix[j].equals("_")) {
                    grid[j][i] = columnMatrix[j];
                    return new int[]{j, i};
                }
            }
        }

        // Reached when no rule in either direction decides a cell, including a full board or one
        // whose lines have no surviving completion.
        return null;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Linear interpolation: fraction 0 gives start and 1 gives end; lerp(10, 20, 0.25) is 20 *
     * 0.25 + 0.75 * 10 = 12.5. Fractions outside 0..1 extrapolate.
     */
    public static float lerp(float start, float end, float fraction) {
        return (end * fraction) + ((1.0f - fraction) * start);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Every bit of source must be set in the event's source, so a source value with several bits
     * matches only events carrying all of them.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Finds the forced blanks of one line. It enumerates every assignment of "0"/"1" to the "_"
     * cells, drops those with three equal symbols in a row or unequal counts of "0" and "1", and
     * keeps a symbol only where all survivors agree. Example: 1, 1, _, _ gives candidates 1100,
     * 1101, 1110 and 1111; the last two have triples and 1101 is unbalanced, so the result is _,
     * _, 0, 0.
     */
    public static String[] fillBinaryRow(String[] str) {
        Integer counter2 = 0;

        int underScoreCount = 0;

        for (String i : str) {
            if (i.equals("_")) {
                underScoreCount++;
            }
        }

        ArrayList<String[]> arrayList = new ArrayList<>();

        // 2 << (k - 1) is 2^k for k blanks, one candidate per bit pattern; with no blanks the
        // shift count -1 is masked to 31 and 2 << 31 is 0, so no candidates are built and the
        // result is all "_".
        for (int i = 0; i < (2 << underScoreCount - 1); i++) {

            String binaryNumber = Integer.toBinaryString(i);


            // Pads with leading zeros to k digits, so for k = 3 the value 1 becomes "001" and its
            // digits fill the blanks left to right.
            while (binaryNumber.length() < underScoreCount) {
                binaryNumber = "0" + binaryNumber;
            }

            String[] tempArray = new String[str.length];

            for (int k = 0; k < str.length; k++) {
                tempArray[k] = "_";
            }

            int tempCounter = 0;
            int binaryCtr = 0;

            for (String j : str) {
                if (j.equals("_")) {
                    tempArray[tempCounter] = "" + binaryNumber.charAt(binaryCtr);
                    binaryCtr++;
                } else {
                    tempArray[tempCounter] = str[tempCounter];
                }

                tempCounter++;
            }

            arrayList.add(tempArray);

        }

        Iterator i = arrayList.iterator();

        while (i.hasNext()) {
            String[] array = (String[]) i.next();

            String first = "";
            String second = "";

            // first and second start as "" so the triple check cannot match until two real symbols
            // have been seen.
            for (String symbol : array) {

                if (first.equals(second) && second.equals(symbol)) {
                    i.remove();
                    break;
                }

                first = second;
                second = symbol;
            }
        }

        i = arrayList.iterator();

        while (i.hasNext()) {
            String[] array = (String[]) i.next();
            int countZeroes = 0;
            int countOnes = 0;

            for (String symbol : array) {
                if (symbol.equals("0")) {
                    countZeroes++;
                }

                if (symbol.equals("1")) {
                    countOnes++;
                }
            }

            if (countZeroes != countOnes) {
                i.remove();
            }

        }

        String[] resultArray = new String[str.length];

        for (int k = 0; k < str.length; k++) {
            resultArray[k] = "_";
        }

        counter2 = 0;
        while (counter2 < str.length) {

            // Given cells are marked "X" so the final pass turns them into "_"; blanks are marked
            // "X" only when some surviving candidate disagrees with the first one.
            if (!str[counter2].equals("_")) {
                resultArray[counter2] = "X";
                counter2++;
                continue;
            }


            if (arrayList.size() > 0) {
                String matchSymbol = arrayList.get(0)[counter2];
                for (String[] j : arrayList) {
                    if (!j[counter2].equals(matchSymbol)) {
                        resultArray[counter2] = "X";
                    }
                }

            }

            counter2++;
        }

        counter2 = 0;

        while (counter2 < str.length) {

            // With no survivors every position becomes "_", so a contradictory line reports
            // nothing forced.
            if (resultArray[counter2].equals("X") || arrayList.size() <= 0) {
                resultArray[counter2] = "_";
            } else {
                resultArray[counter2] = arrayList.get(0)[counter2];
            }

            counter2++;
        }

        return resultArray;

    }

    /**
     * Casts the argument to jp0, so any other type raises ClassCastException before e() is called.
     */
    @Override
    public void b(Object obj) {
        ((jp0) obj).e();
    }

    @Override
    public Object e() {
        // Returns a fresh, empty, insertion-ordered set on every call.
        return new LinkedHashSet();
    }

    @Override
    public Object zza_3() {
        return dc.r.q.zza_2().zza();
    }

    /**
     * kotlin.LazyKt.lazy runs initializer at most once, on first access to the value, in the
     * default synchronized mode.
     */
    public static final kotlin.Lazy createWrapper(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /**
     * Acts only when the Boolean from ws.a.d() is true and the device reports
     * development_settings_enabled as non-zero; a failed settings read is logged as a warning and
     * treated as off.
     */
    public static void updateDebugLogging(Context context) {
        boolean developerModeEnabled = false;

        if (ws.a.d().booleanValue()) {
            try {
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developerModeEnabled = true;
                }
            } catch (Exception e) {
                AdLog.logWarning("Fail to determine debug setting.", e);
            }
        }

        if (!developerModeEnabled) {
            return;
        }

        boolean skipUpdate;
        // h90.c is read under the h90.b monitor and copied to a local, so the decision uses one
        // value; when it is true nothing is started.
        synchronized (h90.b) {
            skipUpdate = h90.c;
        }

        if (skipUpdate) {
            return;
        }

        cy1 updateFuture = new w0_2(context).b();

        AdLog.logInfo("Updating ad debug logging enablement.");
        r90.g(updateFuture, "AdDebugLogUpdater.updateEnablement");
    }

    /**
     * Checks key parameters in order: the curve type must map through toCurveId and be accepted by
     * d00.j, the hash must have an HMAC name, and point format 2 is rejected. The lookup, the
     * oz1.d check and the call to byt.f then run under the oz1 class lock, and a type whose oz1.d
     * entry is false raises GeneralSecurityException. Every throwable, checked or not, is rethrown
     * unchanged.
     */
    public static void validateEcKey(t32 params) {
        try {
            d00.j(toCurveId(params.u().A()));
            getHmacAlgorithm(params.u().B());

            if (params.C() == 2) {
                throw new GeneralSecurityException("unknown EC point format");
            }

            l42 handle = params.v().u();
            Logger dcheckVars = oz1.a;
            synchronized (oz1.class) {
                y40 byt = oz1.h(handle.u()).a();

                if (!(((Boolean) oz1.d.get(handle.u())).booleanValue())) {

                    String keyType = String.valueOf(handle.u());
                    String message = keyType.length() != 0 ? "newKey-operation not permitted for key type ".concat(keyType) : new String("newKey-operation not permitted for key type ");
                    throw new GeneralSecurityException(message);
                } else {
                    byt.f(handle.v());

                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true once keysetHandle is set. The keyset text comes from vn.d.c.a(qr.H1). When that
     * is null or empty, it comes from statically invoking the Method that gcNative.c returns for
     * two fixed strings; a null gcNative, Method or result gives false. The text is turned into
     * bytes by a0.g_2.j, and an IllegalArgumentException there gives false.
     */
    public static boolean initKeyset(b4.f0_2 gcNative) throws IllegalAccessException, InvocationTargetException {

        String keysetString;
        String lookupKey;

        if (keysetHandle != null) {
            return true;
        }

        keysetString = vn.d.c.a(qr.H1);
        if (keysetString == null || keysetString.isEmpty()) {
            if (gcNative == null) {

                keysetString = null;
            } else {
                lookupKey = "wC9I8kYd+RKAHfQkBEAJYQw7avQUH+U9s6BQ/SJiEcKjDl2sT+FDEb6J3VYVY+ui";
                Method getterMethod = gcNative.c(lookupKey, "FSkZmgTbP/gL1jHU7M+TcfgVpePk57vWMdHk6knGCa4=");
                keysetString = getterMethod == null ? (String) null : (String) getterMethod.invoke((Object) null);
            }

            if (keysetString == null) {
                return false;
            }
        }

        byte[] keysetBytes;
        try {
            keysetBytes = a0.g_2.j(keysetString, true);
        } catch (IllegalArgumentException illegalArgumentException) {
            return false;
        }

        try {

            j1.p_2 keysetReader = ez1.f(keysetBytes);
            // Each entry must name a type URL, primitive and catalogue, else the
            // GeneralSecurityException thrown here ends the method with false. Entries whose
            // catalogue is not one of the eight names listed below are looked up with oz1.a and
            // passed to oz1.e and oz1.b before the handle is built.
            for (n42 configEntry : k12.a.u()) {
                if (configEntry.v().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                }
                if (configEntry.u().isEmpty()) {
                    throw new GeneralSecurityException("Missing primitive_name.");
                }
                if (configEntry.x().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                }
                if (!configEntry.x().equals("TinkAead") && !configEntry.x().equals("TinkMac") && !configEntry.x().equals("TinkHybridDecrypt") && !configEntry.x().equals("TinkHybridEncrypt") && !configEntry.x().equals("TinkPublicKeySign") && !configEntry.x().equals("TinkPublicKeyVerify") && !configEntry.x().equals("TinkStreamingAead") && !configEntry.x().equals("TinkDeterministicAead")) {
                    ty1 catalogue = oz1.a(configEntry.x());
                    oz1.e(catalogue.zza());
                    oz1.b(catalogue.a(), configEntry.w());
                }
            }
            // Only a GeneralSecurityException is turned into false; other runtime exceptions and
            // the reflection exceptions above propagate to the caller.
            keysetHandle = m12.c(keysetReader);

            if (keysetHandle == null) {
                return false;
            }
            return true;
        } catch (GeneralSecurityException generalSecurityException) {
            return false;
        }
    }

    /**
     * Maps hash - 2 to an HMAC name: hash 5 gives case 3, "HmacSha256". Values 3 to 7 are
     * supported; any other throws NoSuchAlgorithmException whose message holds l7_2.a(hash).
     */
    public static String getHmacAlgorithm(int hash) throws NoSuchAlgorithmException {
        switch (hash - 2) {
            case 1:
                return "HmacSha1";
            case 2:
                return "HmacSha384";
            case 3:
                return "HmacSha256";
            case 4:
                return "HmacSha512";
            case 5:
                return "HmacSha224";
            default:
                throw new NoSuchAlgorithmException("hash unsupported for HMAC: ".concat(Integer.toString(l7_2.a(hash))));
        }
    }

    /**
     * Maps curve types 4, 5 and 6 to 1, 2 and 3; for example 5 hits case 3 and returns 2. Type 1
     * raises IllegalArgumentException, any other value raises GeneralSecurityException quoting the
     * value minus 2, and both leave through sneakyThrow without a throws clause.
     */
    public static int toCurveId(int ecCurveType) {
        try {
            switch (ecCurveType - 2) {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    if (ecCurveType != 1) {
                        throw new GeneralSecurityException("unknown curve type: ".concat(Integer.toString(ecCurveType - 2)));
                    } else {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same pattern for point formats: 3, 4 and 5 map to 1, 2 and 3, format 1 raises
     * IllegalArgumentException and other values GeneralSecurityException.
     */
    public static int toPointFormatId(int ecPointFormat) {
        try {
            switch (ecPointFormat - 2) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    if (ecPointFormat != 1) {
                        throw new GeneralSecurityException("unknown point format: ".concat(Integer.toString(ecPointFormat - 2)));
                    } else {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees that path end.
        throw (T) throwable;
    }
}
