// Stand-in for the encoder library's Encoder, only what these files use: a type.
package app.descriptor

interface Encoder<T, W>
