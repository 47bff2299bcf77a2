package com.ixtania.music.ui.main.view.fragment;

import kotlin.jvm.functions.Function1;

/**
 * Written from ResponseDispatcher kind 1 (no file held it): a video's language as the text its
 * subtitle joins ("|" between them), as the other video rows show them.
 */
public final class LanguageLabelTransform implements Function1<Object, CharSequence> {
    public static final LanguageLabelTransform INSTANCE = new LanguageLabelTransform();

    private LanguageLabelTransform() {
    }

    @Override
    public CharSequence invoke(Object language) {
        return String.valueOf(language);
    }
}
