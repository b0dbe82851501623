/*
 * Computes the short app hash that the SMS Retriever API expects to find at the end of an incoming
 * message, one string for each signing certificate of this package. getAppSignatures reads the
 * package's signatures through the PackageManager of the wrapped context. It passes each
 * signature, together with the package name, to hash, which digests the pair and shortens the
 * result.
 */
package com.jallenor.passenger.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the app's hash strings as the SMS Retriever expects them at the end of the OTP SMS:
 * SHA-256 of "<package name> <signature>", first 9 bytes, Base64, 11 characters.
 */
public class AppSignatureHashHelper extends ContextWrapper {
    private static final String HASH_TYPE = "SHA-256";
    /**
     * SHA-256 gives 32 bytes and only the first 9 are kept. Nine bytes encode to exactly 12 Base64
     * characters with no padding (9 / 3 × 4 = 12), and the first 11 of those form the result, so
     * every hash is 11 characters long.
     */
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHashHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appSignatures = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // The array can be null, and then the list comes back empty, as it does when the
            // package is not found.
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appSignatures.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppSignatureHashHelper", "Package not found", e);
        }
        return appSignatures;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            // The input is the package name, a single space and the certificate as a hex character
            // string, as UTF-8 bytes; a different separator or encoding would change every hash.
            messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e("AppSignatureHashHelper", "No " + HASH_TYPE, e);
            // A null hash is skipped by getAppSignatures, so a device without SHA-256 yields an
            // empty list.
            return null;
        }
    }
}
