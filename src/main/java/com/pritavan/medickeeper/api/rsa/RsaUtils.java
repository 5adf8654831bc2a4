/*
 * Encrypts strings with a fixed RSA public key and decrypts with a fixed private key, carrying the
 * cipher text as Base64 without line breaks. Each call rebuilds its key and Cipher, so calls share
 * no state.
 */
package com.pritavan.medickeeper.api.rsa;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the key pair that the app and the shop server share: encrypt with the public key,
 * decrypt with the private one, both as Base64 text. A text that can't be handled gives null.
 */
public class RsaUtils {
    /**
     * PKCS#1 v1.5 padding limits one encrypt call to the key's byte length minus 11 bytes of UTF-8
     * input; longer text makes doFinal throw and the method return null.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+uALY8ChkoVmwUtNnB1p0hjkVGODAwyI3za+mOyXBJtn9ot/FQNWetuPE54OD"
            + "pZDDDdDL+mO2/QUURKic4LtpnRTafVU7uUNHskM4hahcKhbcZ14TBWb9VWRue7w8OEQPfYFJe/DVyLv0+n2QXEvwkB/Wiq3HJDoOEqzhocOR7wIDAQAB";

    private static final String PRIVATE_KEY = "MIICeCETSVFYRrlpszuM4t7BPCYGPJQOMaXvkoTwYlBTOxSSHY82JkeoWBDaNlTA78qCFqIMNSMN9YWOXvbIt0L0OzId5l7j00WZ"
            + "1Z6245Qrx6XviYRZ0Ot6M5a5MUMXvOsip2pxKWj9FPe1C4pySagNuJrgBrmiMyVBTv7LOH93lFl2BR21hJn00CEHf/K6bAKxJ/FN"
            + "H9aKrosyNf9EeUSxs4JnSdOQRYAZpPSEu/MlI83sJvhj4poJpTfa5bi41SOljxvvyq24+yCoAyPzvJEkO429xr+OcE+lTpw/PTvq"
            + "M5X8Vlwk/wIEQsf5kiuy5DQmKrxtXGd3ssgzYD66GFMU9LFZh1OfgZZYQoCUV6mlC3hLZR3MWHUlfoD1U0jp39P0aZFB2AwFdCM4"
            + "7NkCQVEoiHSIw/ZpUzA42ej10nC6OI0JUecoYIpx4wug7lglh7k2O3D7A847CFmWgmoL7ejY4icPn8AZaw/zRA/8dRKgVdVB2pW8"
            + "wSHyVSyjY5zpvREvKL+5UiSvlPfJQePd3QhcAkyiBSyxP7uwPdMZSfeQMqmvnOAqq1ZiFUq5yOVUQPD9gLXURZ6YAb/EbvHtQelC"
            + "E9MyYoG7h29bHgOBmkVf8C49fL0Ef0CaeV93IdIo9m+BMi2K3O/d3tCt2k7SBkFb8Jj/C24RVEsYjpMasOblp2gBvYybMSXzaicf"
            + "oWf0Kkr96sVLUsrTRKwj5fxcKXtnZ8c1banovESA+/ZbBDSZYqOQuBKHfXrENAJzj5oVPwtBkuScP0V2gaL6NEvIh7Tnv0tLpZEW"
            + "s6K9r2y1LyCQRabz0AbiXgasyeWaQFjxUkrkXDP/NbJCXUF/";

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The key string is Base64 of an X.509 SubjectPublicKeyInfo, decoded again on every
            // call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // UTF-8 both ways, so non-ASCII text survives the round trip through decrypt.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Logs the failure before returning null.
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The private key string is Base64 of a PKCS#8 structure.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Any failure, such as bad Base64, a wrong key or bad padding, ends in the catch below
            // and yields null without a trace, unlike encrypt.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
