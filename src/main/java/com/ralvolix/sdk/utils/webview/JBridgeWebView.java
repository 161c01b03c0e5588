/*
 * Hosts a payment page in an Android WebView with JavaScript and DOM storage on, exposes a
 * JBridgeInterface object to page scripts under the name jbridge, and reports page events to an
 * optional delegate. The WebViewClient field runs the asset script inject.js through callJs after
 * each finished page, sends non-http links to another app or reports them, and turns load failures
 * into errMsg maps. On an SSL error the served certificate is compared with X.509 certificates
 * read from raw resources, and loading goes on only on a full match. The delegate may be null, so
 * each callback checks it first.
 */
package com.ralvolix.sdk.utils.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvolix.sdk.R;
import com.ralvolix.sdk.integration.PaySdkUtility;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("SetJavaScriptEnabled")
public class JBridgeWebView extends WebView  {

    private final Context context;
    /**
     * Lets the anonymous WebViewClient, whose own this is the client, hand the outer view to
     * callJs and to the delegate.
     */
    private final JBridgeWebView webView = this;
    public Integer currPath = 0;

    @Override
    public void loadUrl(String url) {

        // This is a plain substring test, so a url containing http anywhere, not only as its
        // scheme, is loaded unchanged.
        if(!url.contains("http")) {
            url = extractHost(url);
        }

        // Goes through the two-argument overload, which calls WebView.loadUrl directly and so does
        // not recurse into this override.
        loadUrl(url, true);
    }
    private JBridgeWebViewDelegate delegate;

    /**
     * Filled by loadCertificates and scanned in onReceivedSslError to find a certificate equal to
     * the one the server sent.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();

    public interface JBridgeWebViewDelegate {
        void webViewDidStartLoad(JBridgeWebView webView);
        void webViewDidFinishLoad(JBridgeWebView webView);
        /**
         * Within this class only JBridgeWebView_txError is called, always with a single errMsg
         * entry.
         */
        void JBridgeWebView_txSuccess(Map res);
        void JBridgeWebView_txFail(Map res);
        void JBridgeWebView_txCancel(Map res);
        void JBridgeWebView_txError(Map res);
    }
    public JBridgeWebView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public JBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The init flag is never read; the overload exists so the one-argument override can reach the
     * superclass without calling itself.
     */
    public void loadUrl(String url, Boolean init) {
        super.loadUrl(url);
    }

    /**
     * Returns the empty string when the URI cannot be parsed; a URI that parses but has no host
     * yields null from getHost.
     */
    private String extractHost(String url) {
        String instance = "";
        try {
            URI uri = new URI(url);
            instance = uri.getHost();
        } catch (Exception e) {

        }
        return instance;
    }

    /**
     * The client and the jbridge object are set up here, before any loadUrl, so the first page
     * already sees both.
     */
    private void init(Context context) {
        WebSettings settings = getSettings();

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);

        setScrollbarFadingEnabled(false);

        // Instance field initializers run as soon as the super constructor returns, so
        // webViewClient is already built when init is called from the constructor.
        setWebViewClient(this.webViewClient);

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

        JBridgeInterface jb = new JBridgeInterface(context, this);
        addJavascriptInterface(jb, "jbridge");
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The asset is read again for every finished page; empty text skips the injection.
            String inject = PaySdkUtility.getAssetsText(context, "inject.js");
            if (inject.length() > 0) {
                webView.callJs(inject);
            }

            if(delegate != null)
                delegate.webViewDidFinishLoad(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if(delegate != null)
                delegate.webViewDidStartLoad(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // For a scheme such as tel:123, an activity is started if one resolves the intent;
            // returning true keeps the WebView from loading the link in either case.
            if ((!url.startsWith("https:") && !url.startsWith("http:"))) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = context.getPackageManager();
                List activities = packageManager.queryIntentActivities(appIntent, 0);
                boolean isIntentSafe = activities.size() > 0;
                if (isIntentSafe) {
                    context.startActivity(appIntent);
                } else {
                    if(delegate != null) {

                        Map resMap = new HashMap();
                        String substring = url.substring(0, url.indexOf(":")) + "://";
                        String text = "No app installed to handle the request. request= " + substring;

                        resMap.put("errMsg", text);

                        delegate.JBridgeWebView_txError(resMap);
                    }
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            if(delegate != null) {
                Map resMap = new HashMap();
                // The failing URL and the WebView's description are joined with a newline into one
                // errMsg.
                resMap.put("errMsg", failingUrl + "\n" + description);
                delegate.JBridgeWebView_txError(resMap);
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            try {
                // Each resource id is parsed again on every SSL error, and loadCertificates
                // appends each parsed certificate to certificates.
                int[] certificateList = {
                        R.raw.test_paydollar,
                        R.raw.test_pesopay,
                        R.raw.test_siampay,
                        R.raw.www_paydollar,
                        R.raw.www_pesopay,
                        R.raw.test_siampay,
                        R.raw.test,
                        R.raw.www
                };

                loadCertificates(certificateList);

                SslCertificate sslCertificate = error.getCertificate();
                Bundle originCertBundle = SslCertificate.saveState(sslCertificate);
                for (SslCertificate cert : certificates) {
                    // The textual comparison is a quick filter; a candidate that passes is then
                    // checked field by field through the saved bundles.
                    if (TextUtils.equals(sslCertificate.toString(), cert.toString())) {
                        Bundle trustedBundle = SslCertificate.saveState(cert);
                        boolean differs = false;
                        // Only the keys of the bundled certificate's state are walked; a key the
                        // served certificate lacks gives null and counts as a difference.
                        for (String key : trustedBundle.keySet()) {
                            Object originValue = originCertBundle.get(key);
                            Object trustedValue = trustedBundle.get(key);
                            // Byte arrays are compared by content with Arrays.equals, since
                            // Objects.equals would compare array identity.
                            if (originValue instanceof byte[] && trustedValue instanceof byte[]) {
                                if (!Arrays.equals((byte[]) originValue, (byte[]) trustedValue)) {
                                    differs = true;
                                    break;
                                }
                            } else {
                                if (!Objects.equals(originValue, trustedValue)) {
                                    differs = true;
                                    break;
                                }
                            }
                        }
                        if (!differs) {
                            // Returns at once so the cancel below is not reached once a match is
                            // found.
                            handler.proceed();
                            return;
                        }
                    }
                }
                // A certificate that matches none of the trusted ones is refused.
                handler.cancel();
            } catch (Exception ex) {
                // Reached only if the check above throws, for example when the error carries no
                // certificate; the user is shown the primary error, and the handler is cancelled
                // only when Cancel is tapped.
                int sslErrorType = error.getPrimaryError();
                String errorMessage;

                switch (sslErrorType) {
                    case SslError.SSL_EXPIRED:
                        errorMessage = "SSL Error : Certificate Expired";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        errorMessage = "SSL Error : Certificate ID Mismatch";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        errorMessage = "SSL Error : Certificate Not Yet Valid";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        errorMessage = "SSL Error : Untrusted Certificate";
                        break;
                    case SslError.SSL_DATE_INVALID:
                        errorMessage = "SSL Error : Invalid Date";
                        break;
                    case SslError.SSL_INVALID:
                        errorMessage = "SSL Error : Invalid Certificate";
                        break;
                    default:
                        errorMessage = "SSL Error : Invalid";
                        break;
                }

                // The dialog is built on the view's own context, which must be able to show
                // windows.
                AlertDialog.Builder sslDialogBuilder = new AlertDialog.Builder(context);
                sslDialogBuilder.setMessage(errorMessage);
                sslDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handler.cancel();
                    }
                });
                AlertDialog sslDialog = sslDialogBuilder.create();
                sslDialog.show();
            }

        }
    };

    /**
     * Each resource is parsed as X.509 and only X509Certificate results are wrapped and kept; a
     * resource that fails to parse is skipped without notice, and both streams are closed in the
     * finally block. If the X.509 factory cannot be created, the trace is printed and nothing is
     * added.
     */
    private void loadCertificates(int[] certificateList) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int id : certificateList) {
                InputStream caInput = getResources().openRawResource(id);
                InputStream bufferedInputStream = new BufferedInputStream(caInput);
                try {
                    Certificate ca = cf.generateCertificate(bufferedInputStream);
                    if (ca instanceof X509Certificate) {
                        X509Certificate x509ca = (X509Certificate) ca;
                        SslCertificate sslCertificate = new SslCertificate(x509ca);
                        certificates.add(sslCertificate);
                    }
                } catch (CertificateException ce) {
                } finally {
                    try {
                        bufferedInputStream.close();
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException ce1) {
            ce1.printStackTrace();
        }
    }

    public void callJs(String js) {
        // Uri.encode percent-encodes the script so that characters such as # or % survive inside
        // the javascript: URL; for example a b becomes a%20b.
        super.loadUrl("javascript:"+ Uri.encode(js) + ";");
    }

    public  JBridgeWebViewDelegate getJBridgeWebViewDelegate() {
        return this.delegate;
    }
    /**
     * A null delegate is allowed; each callback that uses it checks for null first.
     */
    public void setJBridgeWebViewDelegate(JBridgeWebViewDelegate delegate) {
        this.delegate = delegate;
    }
}
