/*
 * Writes integer values as unsigned decimal text, either quoted through writeString or raw, as
 * chosen once by the quoted flag. Each width is masked to its unsigned range before formatting.
 * Long values with the sign bit set are converted by hand.
 */
package app.json;

public final class NumberWriter extends JsonWriterBase {
    public final boolean quoted;

    public NumberWriter(JsonOutput jsonOutput, boolean quoted) {
        super(jsonOutput);
        this.quoted = quoted;
    }

    @Override // JsonWriterBase
    public final void writeByte(byte b) {
        if (this.quoted) {
            // Masking with 0xff reads the byte as unsigned, so -1 is written as 255.
            writeString(String.valueOf(b & 0xff));
        } else {
            writeRaw(String.valueOf(b & 0xff));
        }
    }

    @Override // JsonWriterBase
    public final void writeInt(int value) {
        if (this.quoted) {
            // Widening to long with this mask gives the unsigned value, so -1 is written as
            // 4294967295.
            writeString(Long.toString(value & 4294967295L, 10));
        } else {
            writeRaw(Long.toString(value & 4294967295L, 10));
        }
    }

    @Override // JsonWriterBase
    public final void writeLong(long value) {
        String digits;
        if (value == 0L) {
            digits = "0";
        } else if (value > 0L) {
            digits = Long.toString(value, 10);
        } else {
            // Unsigned decimal form of a value at or above 2^63
            char[] buffer = new char[64];
            // Shifting right by one before dividing by 5 equals an unsigned division by 10, which
            // signed division alone cannot give for these values.
            long quotient = (value >>> 1) / 5;
            long radix = 10;
            // For value -1 the quotient is 1844674407370955161; quotient times 10 overflows to -6,
            // so this digit is -1 minus -6, which is 5, giving 18446744073709551615 in all.
            buffer[63] = Character.forDigit((int) (value - quotient * radix), 10);
            int index = 63;
            // Remaining digits are filled from the right end of the buffer; the quotient is now
            // positive, so ordinary signed division works.
            for (; quotient > 0L; quotient /= radix) {
                index--;
                buffer[index] = Character.forDigit((int) (quotient % radix), 10);
            }
            digits = new String(buffer, index, 64 - index);
        }
        if (this.quoted) {
            writeString(digits);
        } else {
            writeRaw(digits);
        }
    }

    @Override // JsonWriterBase
    public final void writeShort(short value) {
        if (this.quoted) {
            // Masking with 65535 turns -1 into 65535.
            writeString(String.valueOf(value & 65535));
        } else {
            writeRaw(String.valueOf(value & 65535));
        }
    }
}
