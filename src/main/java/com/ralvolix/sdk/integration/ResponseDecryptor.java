/*
 * A thin subclass of RsaOaep256A128GCM that exposes its decryption. The static decrypt passes a
 * context and ciphertext to decryptData. The instance method, on an object built from an input
 * string, delegates to decryptPayload and chooses keystore-based decryption by its flag.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;

import com.ralvolix.sdk.utils.RsaOaep256A128GCM;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class ResponseDecryptor extends RsaOaep256A128GCM {

    ResponseDecryptor(String input) {
        super(input);
    }

    static String decrypt(Context context, String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Works without an instance. The checked crypto exceptions reach the caller unchanged.
        return RsaOaep256A128GCM.decryptData(context, encrypted);
    }

    String decryptResponse(String encrypted, boolean decryptWithKeystore, Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {
             return decryptPayload(encrypted, decryptWithKeystore, context);
    }
}
