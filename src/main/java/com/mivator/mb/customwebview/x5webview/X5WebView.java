/*
 * A Tencent X5 WebView that turns JavaScript on in both constructors, so the game page can run its
 * scripts and reach the bridge the activity adds.
 */
package com.mivator.mb.customwebview.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game's WebView, with JavaScript on.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
