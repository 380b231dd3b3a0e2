/*
 * Stand-in for tgio's RNCryptorNative: the served AAR holds only Android native libraries, which
 * can't load on this machine (UnsatisfiedLinkError). The same RNCryptor work is handed on to the
 * pure-Java org.cryptonode.jncryptor AES256JNCryptor. Ciphertext travels as Base64 text, as the
 * callers store it and read it back with new String(bytes).
 */
package tgio.rncryptor;

import android.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import java.nio.charset.Charset;

public class RNCryptorNative {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts raw with the password and returns the Base64 text of the RNCryptor message.
     */
    public byte[] encrypt(String raw, String password) {
        try {
            byte[] cipherText = new AES256JNCryptor().encryptData(raw.getBytes(UTF_8), password.toCharArray());
            return Base64.encode(cipherText, Base64.NO_WRAP);
        } catch (CryptorException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /**
     * Reverses encrypt. A wrong password or damaged text throws IllegalArgumentException.
     */
    public String decrypt(String encrypted, String password) {
        try {
            byte[] plainText = new AES256JNCryptor().decryptData(Base64.decode(encrypted, Base64.DEFAULT), password.toCharArray());
            return new String(plainText, UTF_8);
        } catch (CryptorException e) {
            throw new IllegalArgumentException("decryption failed", e);
        }
    }
}
