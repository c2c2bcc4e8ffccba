/*
 * Holds process-wide settings and presets as static members: two mutable settings, three fixed
 * integer tables, six preset colors, and lookupString, which returns text taken from an embedded
 * string. Nothing is per-instance, so every reader sees the same values.
 */
package com.bellania.runninglab.levelselect;

import com.badlogic.gdx.graphics.Color;

public class OptionsConfig {
    /**
     * Public, static and not final, so any code can reassign it, and every reader sees the latest
     * value.
     */
    public static float sizeFactor = 1.2f;
    public static boolean soundEnabled = true;

    /**
     * final fixes only the array reference, so the entries can still be assigned, and each such
     * change is seen by every user of the table.
     */
    public static final int costTable[] = {850, 35, 70, 80, 80, 100, 70, 100, 100, 100, 30, 60};
    public static final int durationTable[] = {90, 80, 50, 40, 70, 80, 70};
    public static final int chanceTable[] = {70, 85, 60, 70, 25};

    /**
     * libGDX Color objects are mutable, so changing one of these instances changes it for every
     * user.
     */
    public static final Color dimColor = new Color(0.1f, 0.1f, 0.1f,0.65f);
    public static final Color shadowColor = new Color(0.0f, 0.05f, 0.10f,0.001f);
    public static final Color lightColor = new Color(0.88f, 0.88f, 0.88f,0.8f);
    public static final Color overlayColor = new Color(0.0f, 0.05f, 0.09f,0f);
    public static final Color textColor = new Color(0.32f, 0.31f, 0.30f,0.8f);
    public static final Color clearColor = new Color(0.0f, 0.00f, 0.00f,0f);

    // Takes a 23-character slice of the packed table and shifts every char by 4.
    public static String lookupString(int idx) {
        String data = "Hinm2HjFD8Hucqvj7Wmn8IeqUi7cKb0ihFtbBfhCOPh4kKoo8vfljnHbdfKhGMFpSl47MzHRyYwqtTrVwi9GIXLwdsfUlhliDnGji03JjrN6IZukbUVnJOH9ifjgpUMfNgEYBELOCAhcx1BXDNGgaz4XWM3rJh1qWTs2UUAvkEs2pUXmItSMzcps7MRSzsQrKEPr96fREUQwx7kXp1gybJuBXN7gCf34tRdXziJVE30f4Q1KMkxxEbfuV4qSf2dmFrqTgr1tB7Utzgz4jH6VTUrIXDEG0Kuc6WS8sd0SwC5rPjVFD4hzXf0FBREz7lxdj3z1IO6x3gvmJ3lAndgYLG62g5oTreuewVuyoRd9Oso6aRk2gvWTyt2uTVo7YjelmFGJKEmPoUuFT5qp5Qs0S6sCeM8yAWeSBfZffCiZ7KM8eOnpVxFuALY56HGTBZ1h33qHm6Hd4WD5z94lGWzqEehQ85YVVjiyQs5tp9LwgtjpBNkmTghnSrkRi0maSulEk5PdT83qTFO17dpEVoPS7KTMKgbr1SBRb7iggUyNvKwT4EKzbRdEJIZQI2h2C3pemet5UpSltEUtDMXvKCDV34awI20DvTHUijKpTN8o8mVD4qG9S9oQAiwAgshQvTsEBj5TMHmGd4ldwNKDrd9ftD6UsafKDuVDH81Li24RGKf7ZCJNOeArlMTQ2kiMGQh87elEjR2w82xbmP0Yh0xCyhCKdX4UkNWYk1mRVoSlNpKo9eqBOX3zPIHddALiISoTP6bjxtfRWmi2V47jMJqfsiDyGcURJjdiUXtn95pyEA9SEO4aEsubf4LNGc86GxqMJTCo8oRKwX3gEKqxWK8zfuHVfKm02aLLTM4LZOj5KQXwQlmHHMeSyZNDFzbr53li66Fb4mZ1YFoeEtwzNjrzH3VBCsRPsW6Wp5DUK9CcwGd75bwilbaFxHazCUv5AvL6lUcUW67Cp7i49muI75pXWfkD7tkHfkL6HcOChAeIUpVyrp6ih3m5uK5BJQ9SHFMahuAxcWT7gsrysgGTQZpHqtEibJSI5441eUDyuICi4tP0Qvz6yWKtIhDObJRy7nd69QmKW18p6O9NXRfZ8uAhhKD3V55HDzzyBoZhP9nxO6mmhpueha1YrnekaZIJIJ9EqsIuDRFiV41WCbF2HrearLnwTsyLguD6csS4oIFKq8gqpri7OmTg38V7FkxbPm2p6hwDuxo2TiWEsPXMjXWeoDSQgTKCn2PsyhrcNKsDfAvYtDTMr3viEpbk3IAYa0p5uI0bwnkLQKHS2kfX1p4Tt7PXJ1eFJHblB2yxYyert9DfvYDrID1QlorN62SUD75nEd9TjldmLVR0RiqLwhniWOgYUBEM5M7xOthgcmQMSkkWtptPqEf5lP7Bpzpzje7wgjgwMrXPlayr395hCrJ0VQ11P6Qd95paSwYu6UuHKP7J2Hw1jEA5KaTJsDAAAUwRrUaTonADanAWIb2LphHY1zgltBh7cF9LlVfSJHRPn9LouiMdNgGCl8AoFR0kg9eQMCQ9PbfE91E7EIVIOKsaXYHe5YvinNbKjaE2bc7aD19xQFbr2c6IwLN7wAjPg4aRPh4uTxOMZx16FpaOi0GjJ1md6wbTGCSbeICwA6CEBys4cSwupv7MNVc0MFRwWfCXaB9VM9wfZp7mLQh19L4s8gJSW74TP1jOOmgBGoynRjJf7XdX6lO4BcgD6KHNlnkCzZNdbaa1pyWKW21b2v2Yim4XakuOgQpYXJZwQnJZweuozjtEoTb6rfWkZ9q0PiKurhNRaAGEOuCGWeFYIDHLA6eKJHJMV3xZwmlvZemot1VOYNChZKzVNSuwlTFSpM8hmL8zZxKXJx0RcWMECcMAZxTkikUnAGaXlFEnIuW1G5p1ampqBKqZo04CMx19f3tJwkIXekgXnXe8evpHD1BxRYyOz2lqjDBIrugj6AaaL7Eh0swJiqdW20m2vnFFHqONCIh6j6JromL2h9YSW6Q129dSFcWZCNmOyfFPbjBf9jKld1BRwfWssBlX4zOxUfR1";
        // Reads from offset 210 onward: idx 0 gives characters 210 to 232 and idx 1 gives 233 to
        // 255. A negative or too-large idx makes substring throw StringIndexOutOfBoundsException.
        StringBuilder s = new StringBuilder(data.substring(idx*23+210, (idx+1)*23+210));
        for(int i=0; i<s.length(); ++i) s.setCharAt(i, (char)(s.charAt(i)+4));
        // Each control, format, private-use or unassigned character becomes a single "?", so the
        // returned string keeps the 23-character length.
        return s.toString().replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]", "?");
    }
}
