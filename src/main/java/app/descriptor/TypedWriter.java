package app.descriptor;

/**
 * An encoder that writes values of type T through a {@link PrimitiveWriter}.
 */
public interface TypedWriter<T> extends Encoder<T, PrimitiveWriter> {}
