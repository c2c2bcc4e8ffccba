/*
 * Encrypts and decrypts per-level text with AES-CBC and builds per-level hash strings. The AES key
 * is a SHA-256 digest of the level's OptionsConfig string, a slice of the built-in table and a
 * fixed suffix. The first 16 bytes of that digest are used, giving AES-128. Every call uses the
 * same fixed IV. Ciphertext is stored as Base64 text through the platform encoder. encryptAndStore
 * and decryptString must be given the same level to produce a matching key.
 */
package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.files.FileHandle;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.levelselect.OptionsConfig;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {

    private static String payloadTable = "aIyiWqruJN9HqDkRGZ6oP5EAUCpOvBzuWTwlUPvhyEzl7NjYB1uj48xA10yLuxvb8wWIvu7FpdQLfdh8ezj7RaTnzHPLl2mQLaJJpZWlWb8WF0QulqrtLgb2aYTkySdPi1UhjrdMLuEAmYXdlnbuc0qpueB4PSxKPrxC9e6re616nXRY2OKSHAqpqhp8KBRnl71DfC8OGMkCiPISfxwysfVfOahyjv069kfPZuPDf7Q6gKejyx0cZ9Rbin4cDGa94cbkXr1p0mm7thmczfArvXPuLPapkAa4uP1bxMMTa1dU0b3FWbEspszp0BX1t80v8cIk2Zzu26dhZgsGjsk79f45EcPLA8BK8r2GbSgVobj1YYS9EGf4MUR9XMoRGEkwWo2x19qpS7ElwCWIlOW1DZTRzMiOjtsdasbbJgCHCWDU4Yy8ynHJYyPll0ao9D9ld3rOrXJ5nW7p0ffkCdPfnuorAMD2xBS7lHNdbPuZsEOaLWVUyOUPG07qEVLPR10QkU7gO3VDhisvJSjBX07DaGtVmLgv1oBx6dAwYTCb4yxdC8SqBYThPrc3puSdEFTzR0odqUVr1omDujG19B8sEP075WbCCmRt6fK6j1JToMWhj6ZztcwWb7rgwCYt5wmsdAUYVSRVkEmPPBqC8FnFnJSeVYf3NTsAu3r9b8tgymdeOJlN374wz7BdJYiAaKtkMMTpBDrH8AAaWDh3zbN9KYDvvUIc9yBiSfaxm2beY9ZpHalDTes8X6eaPHjkFUPJ5D4MRi21k8rdoXhzCtiKhUUFBY1Y0bPnPGjlEprx552Dk1zThhjCLggKMQfUM45r3rrWDz7CR05fN0NTmvUMLCPcpAlbfqEsqjvOtn6RhZSNm6g5wkv4hvQSiqPJbCD1x9ciJcEdauuZHiEjOlGqk6rVcHFPjM1pwyWafudJu6aPuaIBjbd7WY5gIUIXTHpcoxyP7AzZT8djVIYREiGHnq4bMA97MuRF5hFTgXMqM1MydNA6fINawGmMjyG9fZvKaobDdNgRRDoWeiHn1eUGCAwoZVnJej54eh40I6BtVKEBeCSVZKuMrdIRXaJYOaQUu4AXjOUPsvyxqKvXYG8By7zqpqdTnUewhSle5Wk3Dk2ycafROJtWmhC5l2j1O5fHZtSt3D4AhW9t3RH1EPviOQTZBa5WiFjg7jRddXPAMEV9WZmHPwoL6plJCC4fqJnSY7ipIl4zxsFm6theINGYmpwuLUdEspnZZfAd4H2KsJtUvpwrMuVdjfVrqJQJRHC5sChYpUTbYpxqW5vjGzZCGhu4hRxC7OO93VHnYMnQezrOjQYOBRGpVqRNomJ30M6frHuqdetjO7P36Wpfmu73YzsXVWQiWmQh2m5Pvr3Xp9s0Dgq7wTBvKixSOJfJu92LXUkWB2gwJLOirgLFQpwOQR1FU6BZ7oH8m4QxIAqRsEWYhTwRPO0YtLUKjdxCfaYb7MtZPxb94EsTgiIyGhN0RGaXD1nkmul3ROqH092kvIoWlHQChNFBcGV03YH2vE2ooLdWVkrp74cEj4D4oAOIFSc0feMYdKrcwDe0tuGF5VdSCinT6o4icW28nbFroPrt6e7qfb7CRHHp7Rf5zb80VqQVmWni50cVicTsuJhGAa2oXarDkansZ0S8KalOv03VKFF6FblU4pwdOX3ZjtULDdXYXfkgPS1eDE8WEeUM2uNnmRrtv1QO5ZvjyDLBGtnvGQMzkCZqL8NFXuzbaEzaQhaMeL3gQmoEPcxEv9HM58zNfR0xRCgqL83q0hqPjtV8nghkYJY3Jcvg4mHI6HJN2oNKe8pXwq55vPcvGFMTqzETtg4pmQsWXRqoMcBeSG6FhvHN6jYZ7bjDGtOZHerPuh2wEK7IUm6R6nCy4ekd5LMGpDaMtzIjBP82FpjKCtc5qznySy9A2NaJfgkDefvTs796UkBHnrq4BKmBqCVckWPxSdswt3EppMASj5tu0aOsBtV3PQbTxEr25RxQVB3oMInXHYMvYfkD0pVNZSAdu9UvghwkdwIDoWll5mUxvfHl";
    static byte[] iv = new byte[]{(byte) 139, (byte) 241, (byte) 2, (byte) 53, (byte) 0, (byte) 83, (byte) 139, (byte) 199, (byte) 231, (byte) 49, (byte) 19, (byte) 90, (byte) 18, (byte) 102, (byte) 5, (byte) 79};

    public static String encodeBytes(byte[] bytes) {
        // Base64 is delegated to the platform object, so results depend on its implementation.
        return RunningLabGame.getPlatform().encodeBase64(bytes);
    }

    public static final String timestamp() {
        Date now = new Date();
        // Formats local time as month-day-year then hours, minutes and seconds, each followed by a
        // colon, including a trailing one.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy:HH:mm:ss:");
        return sdf.format(now);
    }

    // Takes a 20-character slice of the table, shifts every character by two and wraps it in fixed markers.
    private static String scrambleSegment(int level) {
        // The slice starts at 180 + 20*level: level 0 takes characters 180-199, level 2 takes
        // 220-239. A negative or too large level throws StringIndexOutOfBoundsException.
        StringBuilder currentPayloadString = new StringBuilder(payloadTable.substring(
                180 + (level * 20),
                180 + ((level + 1) * 20)));
        for (int i = 0; i < currentPayloadString.length(); i++) {
            currentPayloadString.setCharAt(i, (char) (currentPayloadString.charAt(i) + 2));
        }
        String payloadReplaceUnicode = new String("\u00f6\u00df0" + currentPayloadString.toString() + "\u00f6\u00e4\u00df");
        // Replaces control, format, private-use and unassigned code points with '?', so the key
        // bytes never contain those characters.
        return payloadReplaceUnicode.replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]", "?");
    }

    public static String decryptString(FileHandle encryptedData, short level) {
        try {
            // Must match the key built in encryptAndStore exactly, or doFinal fails on padding and
            // the method returns "".
            byte[] kyb = (OptionsConfig.lookupString(level) + scrambleSegment(level) + "ohzee8\u00e4\u00f6\u00fc\u00dfPh").getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            kyb = sha.digest(kyb);
            kyb = Arrays.copyOf(kyb, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(kyb, "AES");
            // The file is read as UTF-8 text and its bytes are Base64-decoded back to raw
            // ciphertext.
            byte[] encrypted = decodeBytes(encryptedData.readString("UTF-8").getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // Chains three SHA-256 digests and interleaves the hex of the second and third one.
    public static String deriveKey(String payload, String date, short level) {
        String hash1 = "";
        String hash2 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(
                    (scrambleSegment(level) + OptionsConfig.lookupString(level) + date + payload)
                            .getBytes(Charset.forName("UTF-8")));
            // %064x left-pads with zeros, so each digest becomes exactly 64 hex characters even
            // with leading zero bytes.
            hash1 = java.lang.String.format("%064x", new java.math.BigInteger(1, hash));
            digest.reset();
            // Chains the first hex digest with this level's ScoreBoard chunk; ScoreBoard must
            // already have an instance here.
            String chunk = new String(hash1 + ScoreBoard.getInstance().getChunk(level));
            byte[] hash3 = digest.digest(chunk.getBytes(Charset.forName("UTF-8")));

            hash1 = java.lang.String.format("%064x", new java.math.BigInteger(1, hash3));
            digest.reset();
            // The third digest is taken over the hex text of the second, not its raw bytes.
            byte[] hash4 = digest.digest(
                    hash1.getBytes(Charset.forName("UTF-8")));

            hash2 = java.lang.String.format("%064x", new java.math.BigInteger(1, hash4));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (hash1.length() == hash2.length()) {
            StringBuilder finalHash = new StringBuilder();
            // Interleaves the two 64-character hex strings into 128 characters: if they start with
            // "3f" and "a0", the result starts "3af0".
            for (int i = 0; i < hash1.length(); i++) {
                finalHash.append(hash1.charAt(i));
                finalHash.append(hash2.charAt(i));
            }
            return finalHash.toString();
        } else {
            return null;
        }
    }

    public static void encryptAndStore(String data, FileHandle scoreFileHandle, short level) {
        try {
            // Same key derivation as decryptString; the file is overwritten, not appended to, with
            // the Base64 ciphertext.
            byte[] kyb = (OptionsConfig.lookupString(level) + scrambleSegment(level) + "ohzee8\u00e4\u00f6\u00fc\u00dfPh").getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            kyb = sha.digest(kyb);
            kyb = Arrays.copyOf(kyb, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(kyb, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] messageBytes = data.getBytes("UTF-8");
            byte[] encrypted = cipher.doFinal(messageBytes);
            String cipherString = StringCipher.encodeBytes(encrypted);
            scoreFileHandle.writeString(cipherString, false);
        } catch (Exception e) {
        }
    }

    public static byte[] decodeBytes(byte[] bytes) {
        return RunningLabGame.getPlatform().decodeBase64(bytes);
    }

}
