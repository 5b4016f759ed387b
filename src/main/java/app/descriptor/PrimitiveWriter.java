/*
 * Writes strings and booleans, may throw IOException, and returns a writer for chaining.
 */
package app.descriptor;

import java.io.IOException;

public interface PrimitiveWriter {
    PrimitiveWriter writeString(String paramString) throws IOException;

    PrimitiveWriter writeBoolean(boolean paramBoolean) throws IOException;
}
