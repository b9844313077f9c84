package com.solratro.batterymobi.crypto;

public class Rc4Cipher {
    private int index = 0;
    private int jIndex = 0;
    private int[] state;

    /**
     * @param keyBytes The key to be used by the encrypter/decrypter.
     */
    public Rc4Cipher(byte[] keyBytes) {
        this.state = keySchedule(keyBytes);
    }

    /**
     * Swaps the value at the index <i> with the value at the index <j> in the
     * integer array <state>.
     */
    private void swap(int i, int j, int[] state) {
        int tmp = state[i];
        state[i] = state[j];
        state[j] = tmp;
    }

    /**
     * Generates an integer array of size 256. The array is initialized with the
     * integer range 0->255, based on the value of the <key>, and is used to encrypt/
     * decrypt data.
     */
    private int[] keySchedule(byte[] keyBytes) {
        int[] state = new int[256];
        for (int i = 0; i < 256; i++)
            state[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + state[i] + keyBytes[i % keyBytes.length] + 256) % 256;
            swap(i, j, state);
        }
        return state;
    }

    public byte[] crypt(byte[] data) {
        return process(data);
    }

    /**
     * XORs the data with the next bytes of the key stream; the stream position
     * carries over between calls.
     */
    public byte[] process(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i=0; i < data.length; i++) {
            index = (index + 1) % 256;
            jIndex = (jIndex + state[index]) % 256;
            swap(index, jIndex, state);
            result[i] =(byte) (data[i] ^ state[(state[index] + state[jIndex]) % 256]);
        }
        return result;
    }
}
