// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer with VarInt and UTF-8 string encoding.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] bytes;
    private int read;

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        // Unlike Minecraft, there is no five-byte VarInt limit.
        do {
            b = bytes()[read++];
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        out.writeBytes(utf);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        String text = new String(bytes(), read, length, StandardCharsets.UTF_8);
        read += length;
        return text;
    }

    /**
     * Bytes freeze at the first read, so later writes stay unread, unlike Minecraft.
     */
    private byte[] bytes() {
        if (bytes == null) {
            bytes = out.toByteArray();
        }
        return bytes;
    }
}
