/*
 * Shows the privacy policy from an HTML file bundled in the app's assets inside a WebView with
 * JavaScript enabled, and sets the activity title. Links tapped in that page keep loading in the
 * same WebView through the nested client.
 */
package com.elnono.wordpuzzle.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnono.wordpuzzle.R;

public class PrivacyPolicyFragment extends Fragment {

    private static final String TAG = "Main";
    private ProgressDialog progressBar;

    private WebView wv1 = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.privacy_policy, container, false);

        getActivity().setTitle("Privacy Policy");
        wv1 = view.findViewById(R.id.webView);

        wv1.setWebViewClient(new MyBrowser());

        wv1.getSettings().setJavaScriptEnabled(true);

        wv1.loadUrl("file:///android_asset/PhotoPoint.html");

        return view;
    }


    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than handing it to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

}
