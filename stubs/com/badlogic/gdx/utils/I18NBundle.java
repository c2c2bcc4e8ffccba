// Stand-in for libGDX's I18NBundle, over java.util.Properties files (base_lang_COUNTRY.properties, ..., base.properties).
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NBundle {
    private final Properties properties = new Properties();
    private I18NBundle parent;
    private Locale locale;

    public static I18NBundle createBundle(FileHandle baseFileHandle) {
        return createBundle(baseFileHandle, Locale.getDefault());
    }

    public static I18NBundle createBundle(FileHandle baseFileHandle, Locale locale) {
        String[] suffixes = {"_" + locale.getLanguage() + "_" + locale.getCountry() + "_" + locale.getVariant(),
                "_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage(), ""};
        I18NBundle first = null, last = null;
        for (String suffix : suffixes) {
            if (suffix.endsWith("_") && !suffix.isEmpty()) continue;
            FileHandle f = baseFileHandle.sibling(baseFileHandle.name() + suffix + ".properties");
            if (!f.exists()) continue;
            I18NBundle b = new I18NBundle();
            // Every bundle in the chain records the requested locale, so getLocale gives it even
            // when only the base file was found; libGDX gives the locale of the file each bundle
            // was read from.
            b.locale = locale;
            try (Reader r = new InputStreamReader(f.read(), StandardCharsets.UTF_8)) {
                b.properties.load(r);
            } catch (IOException e) {
                throw new GdxRuntimeException(e);
            }
            if (first == null) first = b;
            else last.parent = b;
            last = b;
        }
        if (first == null)
            throw new MissingResourceException("Can't find bundle for base file handle " + baseFileHandle.path() + ", locale " + locale,
                    baseFileHandle + "_" + locale, "");
        return first;
    }

    public Locale getLocale() {
        return locale;
    }

    public String get(String key) {
        for (I18NBundle b = this; b != null; b = b.parent) {
            String v = b.properties.getProperty(key);
            if (v != null) return v;
        }
        throw new MissingResourceException("Can't find bundle key " + key, getClass().getName(), key);
    }

    public String format(String key, Object... args) {
        return new MessageFormat(get(key), locale).format(args);
    }
}
