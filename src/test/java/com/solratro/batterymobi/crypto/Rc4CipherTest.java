/*
 * Checks Rc4Cipher against a fixed ciphertext and against the JDK's ARCFOUR cipher. Each instance
 * carries keystream state, so separate messages use fresh instances.
 */
package com.solratro.batterymobi.crypto;

import static org.junit.Assert.*;

import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class Rc4CipherTest {
    @Test
    public void encryptsAndDecryptsWithTheSameKey() {
        byte[] key = "Key".getBytes();
        byte[] cipher = new Rc4Cipher(key).crypt("Plaintext".getBytes());
        assertArrayEquals(new byte[] {(byte) 0xbb, (byte) 0xf3, 0x16, (byte) 0xe8, (byte) 0xd9, 0x40,
                (byte) 0xaf, 0x0a, (byte) 0xd3}, cipher);
        // A fresh instance restarts the keystream, so the same operation decrypts.
        assertEquals("Plaintext", new String(new Rc4Cipher(key).crypt(cipher)));
        assertEquals(0, new Rc4Cipher(key).crypt(new byte[0]).length);
    }

    @Test
    public void carriesTheKeyStreamOverPiecesWithUnsignedKeyBytes() throws Exception {
        // Bytes from 0x80 up are negative in Java, so matching the JDK needs them read as
        // unsigned.
        byte[] key = {(byte) 0x80, (byte) 0xff, 0x01, (byte) 0xc3, 0x7f, (byte) 0x9a};
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) i;
        Cipher jdk = Cipher.getInstance("ARCFOUR");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        Rc4Cipher rc4 = new Rc4Cipher(key);
        byte[] pieces = new byte[data.length];
        System.arraycopy(rc4.process(Arrays.copyOfRange(data, 0, 7)), 0, pieces, 0, 7);
        // Continues the keystream at byte 7 rather than restarting it, so the pieces equal one
        // 300-byte JDK pass.
        System.arraycopy(rc4.crypt(Arrays.copyOfRange(data, 7, 300)), 0, pieces, 7, 293);
        assertArrayEquals(jdk.doFinal(data), pieces);
    }
}
