/*
 * Turns Base64 text back into raw bytes. The static encode method builds a throwaway instance and
 * resets its cursor fields. It then feeds the text's UTF-8 bytes to decode twice: once with the
 * real length, and once with -1 to force the final flush. Finally it copies buffer[readPos..pos)
 * into a fresh array. decode packs each character's 6-bit value into bitWorkArea, writes 3 bytes
 * per 4 characters and grows buffer through ensureBufferSize; bytes that have no table value are
 * skipped.
 */
package matrix.sdk.util;

import java.io.UnsupportedEncodingException;

final class Base64Encoder {
    static final byte[] CRLF = {13, 10};
    /**
     * Indexed by input byte value. -1 marks a byte that carries no 6-bit value, and each of 62 and
     * 63 appears at two indexes, so two spellings of those digits decode alike.
     */
    private static final byte[] DECODE_TABLE = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, 62, -1, 62, -1, 63,
            52, 53, 54, 55, 56, 57, 58, 59, 60, 61,
            -1, -1, -1, -1, -1, -1, -1,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            -1, -1, -1, -1, 63, -1,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51};
    private static final byte[] STANDARD_ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    private static final byte[] URL_SAFE_ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 45, 95};
    protected byte[] buffer;
    protected int currentLinePos;
    protected boolean eof;
    protected int lineLength = 0;
    protected int modulus;
    protected int pos;
    private byte[] b64 = DECODE_TABLE;
    private int bitWorkArea;
    private int chunkSize;
    private int chunkMask;
    private int readPos;
    private int BYTES_PER_UNENCODED_BLOCK = 3;
    private int BYTES_PER_ENCODED_BLOCK = 4;
    private byte[] encodeTable;
    private int lineSeparatorLength;
    private byte[] lineSeparator;

    /**
     * A separator holding byte 61 or any table-mapped byte makes the IllegalArgumentException
     * propagate, because the catch only handles the encoding error raised while building its
     * message. Both branches set chunkSize to 4, so chunkMask is 3, the room decode reserves per
     * output group.
     */
    private Base64Encoder(byte[] lineSeparator) {
        this.lineSeparatorLength = lineSeparator != null ? lineSeparator.length : 0;
        if (lineSeparator != null) {
            if (containsBase64Chars(lineSeparator)) {
                try {
                    throw new IllegalArgumentException("lineSeparator must not contain base64 characters: [" + new String(lineSeparator, "UTF-8") + "]");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            this.chunkSize = 4;
            this.lineSeparator = null;
        } else {
            this.chunkSize = 4;
            this.lineSeparator = null;
        }
        this.chunkMask = this.chunkSize - 1;
        this.encodeTable = STANDARD_ENCODE_TABLE;
    }

    /**
     * Consumes inAvail bytes of in, starting at inPos. A negative inAvail marks end of input and
     * only runs the final flush. Once eof is set, later calls do nothing, so byte 61 stops
     * decoding for good.
     */
    private void decode(byte[] in, int inPos, int inAvail) {
        if (this.eof) {
            return;
        }
        if (inAvail < 0) {
            this.eof = true;
        }
        for (int i = 0; i < inAvail; i++) {
            // Reserves chunkMask (3) bytes before each character, because a completed group writes
            // 3 bytes.
            ensureBufferSize(this.chunkMask);
            byte b = in[inPos];
            if (b == 61) {
                this.eof = true;
                break;
            }
            byte result;
            // Java bytes are signed, so input bytes of 128 and above arrive negative. They, and
            // indexes past the table, are treated like -1 and skipped.
            if (b < 0 || b >= this.b64.length) {
                result = -1;
            } else {
                result = this.b64[b];
            }
            if (result >= 0) {
                // modulus counts characters in the current group of four. bitWorkArea is never
                // cleared, but each shift left pushes older bits above the 24 that are read. For
                // example, values 19, 22, 5, 46 give 19<<18 | 22<<12 | 5<<6 | 46 = 5071214, which
                // splits into bytes 77, 97, 110.
                this.modulus = (this.modulus + 1) % 4;
                this.bitWorkArea = (this.bitWorkArea << 6) + result;
                if (this.modulus == 0) {
                    byte[] bArr = this.buffer;
                    int i2 = this.pos;
                    this.pos = i2 + 1;
                    bArr[i2] = (byte) ((this.bitWorkArea >> 16) & 255);
                    bArr = this.buffer;
                    i2 = this.pos;
                    this.pos = i2 + 1;
                    bArr[i2] = (byte) ((this.bitWorkArea >> 8) & 255);
                    bArr = this.buffer;
                    i2 = this.pos;
                    this.pos = i2 + 1;
                    bArr[i2] = (byte) (this.bitWorkArea & 255);
                }
            }
            inPos++;
        }
        // At end of input a partial group is flushed. Two characters hold 12 bits; shifting right
        // 4 leaves one byte. Three characters hold 18 bits; shifting right 2 leaves two bytes. A
        // lone character (modulus 1) has too few bits and is dropped.
        if (this.eof && this.modulus != 0) {
            ensureBufferSize(this.chunkMask);
            byte[] bArr;
            int i;
            switch (this.modulus) {
                case 2:
                    this.bitWorkArea >>= 4;
                    bArr = this.buffer;
                    i = this.pos;
                    this.pos = i + 1;
                    bArr[i] = (byte) (this.bitWorkArea & 255);
                    return;
                case 3:
                    this.bitWorkArea >>= 2;
                    bArr = this.buffer;
                    i = this.pos;
                    this.pos = i + 1;
                    bArr[i] = (byte) ((this.bitWorkArea >> 8) & 255);
                    bArr = this.buffer;
                    i = this.pos;
                    this.pos = i + 1;
                    bArr[i] = (byte) (this.bitWorkArea & 255);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Allocates 8192 bytes on first use and resets the cursors. Otherwise it doubles the capacity
     * and keeps the contents; one doubling is enough here, since size is at most 3.
     */
    private void ensureBufferSize(int size) {
        if (this.buffer != null && this.buffer.length >= this.pos + size) {
            return;
        }
        if (this.buffer == null) {
            this.buffer = new byte[8192];
            this.pos = 0;
            this.readPos = 0;
            return;
        }
        byte[] b = new byte[(this.buffer.length * 2)];
        System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
        this.buffer = b;
    }

    /**
     * Returns true for byte 61 or for any byte the decode table maps to a value. It relies on b64,
     * which the field initializer sets before the constructor body runs.
     */
    private boolean containsBase64Chars(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte element : arrayOctet) {
            if (61 == element) {
                return true;
            }
            if (element >= 0 && element < this.b64.length && this.b64[element] != -1) {
                return true;
            }
        }
        return false;
    }

    // Decodes a Base64 (standard or URL-safe alphabet) string into raw bytes.
    public static byte[] encode(String text) {
        // CRLF's bytes map to -1 in the table, so this construction does not throw.
        Base64Encoder encoder = new Base64Encoder(CRLF);
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            bytes = null;
        }
        // Cursor fields are reset so that decode starts with no buffer and a fresh group.
        encoder.buffer = null;
        encoder.pos = 0;
        encoder.readPos = 0;
        encoder.currentLinePos = 0;
        encoder.modulus = 0;
        encoder.eof = false;
        // Empty input returns the empty array unchanged, and a failed UTF-8 conversion returns
        // null.
        if (!(bytes == null || bytes.length == 0)) {
            encoder.decode(bytes, 0, bytes.length);
            // The -1 call sets eof and flushes a trailing partial group. If byte 61 already set
            // eof, it returns at once, since that flush has already run.
            encoder.decode(bytes, 0, -1);
            // The result length is the number of decoded bytes. With readPos still 0, the copy
            // takes all of buffer[0..pos).
            bytes = new byte[encoder.pos];
            int length = bytes.length;
            if (encoder.buffer != null) {
                int doneBuffer;
                if (encoder.buffer != null) {
                    doneBuffer = encoder.pos - encoder.readPos;
                } else {
                    doneBuffer = 0;
                }
                doneBuffer = Math.min(doneBuffer, length);
                System.arraycopy(encoder.buffer, encoder.readPos, bytes, 0, doneBuffer);
                encoder.readPos += doneBuffer;
                if (encoder.readPos >= encoder.pos) {
                    encoder.buffer = null;
                }
            } else {
                boolean z = encoder.eof;
            }
        }
        return bytes;
    }
}
