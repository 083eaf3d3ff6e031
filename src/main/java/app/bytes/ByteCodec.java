/*
 * Packs and unpacks 32- and 64-bit integers into byte arrays at a given offset, in big-endian or
 * little-endian order; each long method is built from two int calls on adjacent 4-byte halves.
 */
package app.bytes;

/**
 * Big-endian and little-endian int/long packing helpers.
 */
public abstract class ByteCodec {

    // ---- Big-Endian ----

    public static int readIntBE(byte[] b, int off) {
        // Masking with 0xFF stops sign extension, so byte 0x80 adds 0x80, not 0xFFFFFF80.
        return ((b[off] & 0xFF) << 24)
         | ((b[off+1] & 0xFF) << 16)
         | ((b[off+2] & 0xFF) << 8)
         | (b[off+3] & 0xFF);
    }

    public static void writeIntBE(int v, byte[] b, int off) {
        b[off]   = (byte)(v >>> 24);
        b[off+1] = (byte)(v >>> 16);
        b[off+2] = (byte)(v >>> 8);
        b[off+3] = (byte) v;
    }

    public static long readLongBE(byte[] b, int off) {
        // Masking the low half with 0xFFFFFFFFL keeps a negative low int from setting the upper 32
        // bits.
        return ((long) readIntBE(b, off) << 32) | (readIntBE(b, off+4) & 0xFFFFFFFFL);
    }

    public static void writeLongBE(long v, byte[] b, int off) {
        writeIntBE((int)(v >>> 32), b, off);
        writeIntBE((int) v, b, off+4);
    }

    // ---- Little-Endian ----

    public static int readIntLE(byte[] b, int off) {
        return (b[off] & 0xFF)
         | ((b[off+1] & 0xFF) << 8)
         | ((b[off+2] & 0xFF) << 16)
         | ((b[off+3] & 0xFF) << 24);
    }

    public static void writeIntLE(int v, byte[] b, int off) {
        b[off]   = (byte) v;
        b[off+1] = (byte)(v >>> 8);
        b[off+2] = (byte)(v >>> 16);
        b[off+3] = (byte)(v >>> 24);
    }

    public static long readLongLE(byte[] b, int off) {
        // Same masking as readLongBE, but the high half sits at off+4.
        return (readIntLE(b, off) & 0xFFFFFFFFL) | ((long) readIntLE(b, off+4) << 32);
    }

    public static void writeLongLE(long v, byte[] b, int off) {
        writeIntLE((int) v, b, off);
        writeIntLE((int)(v >>> 32), b, off+4);
    }
}
