/*
 * Drives the app from the launcher to the account screen's help tab. It opens each help tile in a
 * web view and checks three things: the URL loaded against the `ixvito.baseUrl` system property,
 * the heading the server returns for that URL, and a loading dialog that stays up until the
 * page-finished callback runs. Then it stops the backend server and opens the FAQ tile again,
 * which must show a message-box dialog whose close icon finishes the web activity. The account
 * activity stays in use for every tile, because each web activity is closed with back before the
 * next tile is clicked.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Job 6: the web view shows the terms, privacy and FAQ pages of the stand-in, with its loading
 * and error dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void helpPagesLoadFromStandInWithLoadingDialogAndErrorDialogWhenUnreachable() throws Exception {
        BackendServer backend = AppRunner.backend();
        // The activity reached from the launcher intent serves as home, and its app bar's right
        // icon leads to the account screen.
        Activity home = AppRunner.follow(AppRunner.start(AppRunner.launcherIntent()));
        ((SVAppBarB2C) home.findViewById(R.id.app_bar)).getIconRight().performClick();
        Activity account = AppRunner.follow(home);
        assertTrue(account instanceof MyAccountActivity);
        ((SVTabsB2C) account.findViewById(R.id.myaccount_tabs)).selectTab(1);
        AppRunner.settle();

        // Each row holds the tile label, the page slug and the expected heading. For example, the
        // slug privacy-policy gives the URL baseUrl + "/content/pages/privacy-policy.html".
        String[][] pages = {{"FAQ's", "faq", "Frequently Asked Questions"},
                {"PRIVACY POLICY", "privacy-policy", "Privacy Policy"}, {"TERMS OF USE", "terms-of-use", "Terms of Use"}};
        for (String[] page : pages) {
            Steps.tile(account, page[0]).performClick();
            Activity web = AppRunner.follow(account);
            assertTrue(web instanceof WebViewActivity);
            WebView view = web.findViewById(R.id.website_webview);
            String loaded = shadowOf(view).getLastLoadedUrl();
            assertEquals(System.getProperty("ixvito.baseUrl") + "/content/pages/" + page[1] + ".html", loaded);
            // The shadow WebView only records the URL passed to it and fetches nothing, so the
            // page is fetched here directly to prove the server really serves that heading.
            assertTrue(read(loaded).contains("<h1>" + page[2] + "</h1>"));
            // The loading dialog is still showing because Robolectric never calls onPageFinished
            // itself. Calling it by hand on the registered WebViewClient is what must dismiss the
            // dialog.
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading
            shadowOf(view).getWebViewClient().onPageFinished(view, loaded);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Back closes the web activity, so the next tile is clicked on the account screen
            // again.
            web.onBackPressed();
        }

        // Unreachable: the error dialog, whose close leaves the page
        backend.stop();
        Steps.tile(account, "FAQ's").performClick();
        Activity web = AppRunner.follow(account);
        SVMessageBoxDialog error = (SVMessageBoxDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The expected text is the error format string filled with the FAQ header and the word
        // "are". The message box must match it exactly.
        assertEquals(web.getString(R.string.help_webview_error_message, web.getString(R.string.header_faq), "are"),
                error.getMessageBox().getMessageTextView().getText().toString());
        error.getMessageBox().getCloseIcon().performClick();
        // Closing the error dialog must finish the web activity rather than leave an empty page
        // open.
        assertTrue(web.isFinishing());
    }

    /**
     * Returns the whole response body as UTF-8. The "\A" delimiter matches only at the start of
     * input, so next() yields all the text as one token. An empty body would throw
     * NoSuchElementException. Try-with-resources closes both the scanner and the stream.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
