/*
 * Static helpers write messages to the Android log under the tag "Ads", each level gated by
 * isLoggable and verbose also by a Boolean read from bt.a. Single-argument calls with messages
 * over 4000 characters are logged as several entries, one per string that chunker.b yields: the
 * first entry under "Ads" and the rest under "Ads-cont". Overloads taking a Throwable log the
 * message whole. addCallerLine appends a stack line number, and logWarningWithCaller sends the
 * tagged message down the warning path.
 */
package app.ads;

import android.util.Log;

import b4.bt;
import b4.r90;
import b4.s3_2;
import b4.us1;

public final class AdLog {

    /**
     * Shared static instance used by every single-argument method once a message exceeds 4000
     * characters.
     */
    public static final s3_2 chunker = new s3_2(new r90());

    /**
     * Null and messages of at most 4000 characters go out as one entry; a 4001-character message
     * takes the chunked path, and later entries can be told apart by their "Ads-cont" tag.
     */
    public static void logVerbose(String message) {
        if (!isVerboseEnabled()) {
            return;
        }
        if (message != null && message.length() > 4000) {
            boolean isFirst = true;
            for (String chunk : (us1) chunker.b(message)) {
                if (isFirst) {
                    isFirst = false;
                    Log.v("Ads", chunk);
                } else {
                    Log.v("Ads-cont", chunk);
                }
            }
            return;
        }
        Log.v("Ads", message);
    }

    /**
     * Never splits the message, however long, so the throwable stays attached to one entry.
     */
    public static void logVerbose(String message, Throwable throwable) {
        if (!isVerboseEnabled()) {
            return;
        }
        Log.v("Ads", message, throwable);
    }

    /**
     * Both conditions must hold: VERBOSE is below WARN, so isLoggable defers to the per-tag
     * setting, and the Boolean from bt.a.d() must also be true.
     */
    public static boolean isVerboseEnabled() {
        return isLoggable(Log.VERBOSE) && bt.a.d().booleanValue();
    }

    public static void logDebug(String message) {
        if (!isLoggable(Log.DEBUG)) {
            return;
        }
        if (message != null && message.length() > 4000) {
            boolean isFirst = true;
            for (String chunk : (us1) chunker.b(message)) {
                if (isFirst) {
                    isFirst = false;
                    Log.d("Ads", chunk);
                } else {
                    Log.d("Ads-cont", chunk);
                }
            }
            return;
        }
        Log.d("Ads", message);
    }

    public static void logDebug(String message, Throwable throwable) {
        if (!isLoggable(Log.DEBUG)) {
            return;
        }
        Log.d("Ads", message, throwable);
    }

    /**
     * ERROR is at least WARN, so isLoggable returns true here and error messages are never
     * filtered by the tag setting.
     */
    public static void logError(String message) {
        if (!isLoggable(Log.ERROR)) {
            return;
        }
        if (message != null && message.length() > 4000) {
            boolean isFirst = true;
            for (String chunk : (us1) chunker.b(message)) {
                if (isFirst) {
                    isFirst = false;
                    Log.e("Ads", chunk);
                } else {
                    Log.e("Ads-cont", chunk);
                }
            }
            return;
        }
        Log.e("Ads", message);
    }

    public static void logError(String message, Throwable throwable) {
        if (!isLoggable(Log.ERROR)) {
            return;
        }
        Log.e("Ads", message, throwable);
    }

    public static void logInfo(String message) {
        if (!isLoggable(Log.INFO)) {
            return;
        }
        if (message != null && message.length() > 4000) {
            boolean isFirst = true;
            for (String chunk : (us1) chunker.b(message)) {
                if (isFirst) {
                    isFirst = false;
                    Log.i("Ads", chunk);
                } else {
                    Log.i("Ads-cont", chunk);
                }
            }
            return;
        }
        Log.i("Ads", message);
    }

    /**
     * WARN passes isLoggable by its first comparison, so this gate and the ones in the other
     * warning methods always let the message through.
     */
    public static void logWarning(String message) {
        if (!isLoggable(Log.WARN)) {
            return;
        }
        if (message != null && message.length() > 4000) {
            boolean isFirst = true;
            for (String chunk : (us1) chunker.b(message)) {
                if (isFirst) {
                    isFirst = false;
                    Log.w("Ads", chunk);
                } else {
                    Log.w("Ads-cont", chunk);
                }
            }
            return;
        }
        Log.w("Ads", message);
    }

    public static void logWarning(String message, Throwable throwable) {
        if (!isLoggable(Log.WARN)) {
            return;
        }
        Log.w("Ads", message, throwable);
    }

    public static String addCallerLine(String message) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length >= 4) {
            int callerLine = stackTrace[3].getLineNumber();
            // Thirteen extra characters cover " @" plus the longest int text, eleven characters
            // for -2147483648, so the builder need not grow.
            StringBuilder messageBuilder = new StringBuilder(message.length() + 13);
            messageBuilder.append(message);
            messageBuilder.append(" @");
            messageBuilder.append(callerLine);
            return messageBuilder.toString();
        }
        return message;
    }

    public static void logWarningWithCaller(String message, Throwable throwable) {
        if (!isLoggable(Log.WARN)) {
            return;
        }
        if (throwable != null) {
            logWarning(addCallerLine(message), throwable);
            return;
        }
        logWarning(addCallerLine(message));
    }

    /**
     * WARN, ERROR and ASSERT are always loggable; lower levels follow Log.isLoggable for the "Ads"
     * tag.
     */
    public static boolean isLoggable(int level) {
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }
}
