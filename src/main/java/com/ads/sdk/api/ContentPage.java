/*
 * Immutable holder for the fragment that displays a channel's content page; the app reads it
 * through getFragment.
 */
package com.ads.sdk.api;

import androidx.fragment.app.Fragment;

/**
 * A channel's content page, shown through its fragment.
 */
public class ContentPage {
    private final Fragment fragment;

    public ContentPage(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
