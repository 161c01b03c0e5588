/*
 * Splits a compact token into five parts, unwraps the content key with RSA-OAEP (SHA-256 for both
 * the digest and MGF1), then opens the AES-GCM body using the header's encoded text as additional
 * data. The static path reads the key from preferences on each call and lets every failure escape,
 * while the instance path returns null for malformed or unauthenticated data but still throws when
 * the key itself can't be parsed.
 */
package com.ralvolix.sdk.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the gateway's JWE compact responses (alg RSA-OAEP-256, enc A128GCM):
 * header.encryptedKey.iv.ciphertext.tag, each part base64url. The RSA private key is PKCS#8 in
 * base64: given to the constructor, or kept under "privateKey" in the "prefdata" preferences.
 */
public class RsaOaep256A128GCM {
    /**
     * Flags for base64url without padding or line breaks, the form of every token part.
     */
    private static final int URL_SAFE = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private final String privateKey;

    public RsaOaep256A128GCM(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Read on each call, so a key saved between calls is used by the next one.
     */
    private static String storedKey(Context context) {
        return context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).getString("privateKey", "");
    }

    public static String decryptData(Context context, String encrypted) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        try {
            return decrypt(encrypted, toPrivateKey(storedKey(context)));
        } catch (InvalidKeySpecException e) {
            throw new InvalidKeyException(e);
        }
    }

    /** Uses the stored key when decryptWithKeystore is set, else this object's key; null when the data can't be decrypted. */
    public String decryptPayload(String encrypted, boolean decryptWithKeystore, Context context)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Parsed outside the try, so a bad key throws rather than becoming null.
        PrivateKey key = toPrivateKey(decryptWithKeystore ? storedKey(context) : privateKey);
        try {
            return decrypt(encrypted, key);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static PrivateKey toPrivateKey(String base64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
    }

    private static String decrypt(String jwe, PrivateKey key) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The -1 limit keeps trailing empty strings, so "a.b.c.d." is five parts with an empty
        // tag, not four.
        String[] parts = jwe.split("\\.", -1);
        if (parts.length != 5) {
            throw new IllegalArgumentException("not a JWE compact serialization");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        byte[] contentKey = rsa.doFinal(Base64.decode(parts[1], URL_SAFE));

        byte[] cipherText = Base64.decode(parts[3], URL_SAFE);
        byte[] tag = Base64.decode(parts[4], URL_SAFE);
        // Java's GCM cipher expects the tag after the ciphertext: 10 ciphertext bytes plus a
        // 16-byte tag make 26 sealed bytes, with the tag at 10 to 25.
        byte[] sealed = new byte[cipherText.length + tag.length];
        System.arraycopy(cipherText, 0, sealed, 0, cipherText.length);
        System.arraycopy(tag, 0, sealed, cipherText.length, tag.length);

        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, Base64.decode(parts[2], URL_SAFE)));
        // The header's base64url text, not its decoded JSON, is authenticated, so any change to it
        // makes doFinal throw.
        aes.updateAAD(parts[0].getBytes(StandardCharsets.US_ASCII));
        return new String(aes.doFinal(sealed), StandardCharsets.UTF_8);
    }
}
