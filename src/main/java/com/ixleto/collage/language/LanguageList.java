/*
 * Holds the fixed list of language codes the app offers, with "default" first.
 */
package com.ixleto.collage.language;

import java.util.Arrays;
import java.util.List;

public class LanguageList {
    public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList(
            "default", "de", "es", "id", "en", "fil", "fr", "it","ms","pt","ru","tr","ar","fa","hi","te","th","ko","zh_tw","zh_cn","ja");
}
