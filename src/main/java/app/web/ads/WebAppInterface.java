/*
 * Bridge whose @JavascriptInterface methods the page's script calls; it answers by running MA.*
 * callbacks in the WebView. Those methods run off the main thread, so the ad view changes and
 * every loadUrl call are posted to the supplied handler. The constructor stores itself in the
 * static instance so the banner listener can reach it. The ad methods read AdManager's static
 * flags to decide what to show and report. toWeb sends the page's data to a server in the
 * background with a token built through CryptoUtil.
 */
package app.web.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Streams;
import com.renvetix.appToWeb.MainActivity;
import com.renvetix.appToWeb.R;

import org.json.JSONObject;

import java.io.IOException;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebAppInterface {
    /**
     * 핸들러
     */
    public Handler handler;

    public Activity activity;
    public WebView webView;

    /**
     * Overwritten by each construction, so it refers to the most recent bridge.
     */
    public static WebAppInterface instance;

    public WebAppInterface(Activity activity, WebView webView, Handler handler) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        instance = this;
        Log.d("WebAppInterface", "Init");
    }

    @JavascriptInterface
    public String init() {
        // Builds a JSON object with the single key actionSendText from MainActivity.sharedText;
        // Gson's default settings leave out a null value, giving {}.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("actionSendText", MainActivity.sharedText);
        Gson gson = new Gson();
        final StringWriter out = new StringWriter();
        try {
            gson.toJson(map, map.getClass(), gson.newJsonWriter(Streams.writerForAppendable(out)));
        } catch (final IOException e) {
            throw new JsonIOException(e);
        }
        String result = out.toString();
        Log.d("WebAppInterface", "init : " + result);
        return result;
    }

    @JavascriptInterface
    public String getDefaultLang() {
        // Lowercase ISO language code of the default locale, such as en or ko.
        return Locale.getDefault().getLanguage();
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void exit() {
        activity.finish();
    }

    @JavascriptInterface
    public String getPreference(String key) {
        // The value read is logged together with its key.
        String value = AppUtil.getPreference(activity, key);
        Log.d("WebAppInterface", "getPreference:" + key + ":" + value);
        return value;
    }

    @JavascriptInterface
    public void setPreference(String key, String value) {
        Log.d("WebAppInterface", "setPreference:" + key + ":" + value);
        AppUtil.setPreference(activity, key, value);
    }

    @JavascriptInterface
    public void showSoftKeyboard() {
        // The keyboard is requested only if the WebView took focus; SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        if (webView.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @JavascriptInterface
    public int getAdmobBannerHeight() {
        return AdManager.getBannerHeight();
    }

    @JavascriptInterface
    public void hideAdVideo() {
        try {
            // With a loaded ad, the ad area is hidden and, if its video has ended or it had none,
            // a fresh native ad is loaded for the next show; in every case the page receives
            // MA.onAdVideoHide.
            if (AdManager.isVideoLoaded()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final View adContainer = activity.findViewById(R.id.ad_area_container);
                        adContainer.setVisibility(View.GONE);
                        if (AdManager.videoEnded) AdManager.loadNativeVideoAd(activity);
                        webView.loadUrl("javascript:MA.onAdVideoHide();");
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:MA.onAdVideoHide();");
                    }
                });
            }

        } catch (Exception e) {
            // This catch covers only the check and the posting, not errors thrown later inside the
            // posted runnable.
            Log.e("datepicker", "error", e);
        }
    }

    @JavascriptInterface
    public void showAdVideo() {
        try {
            // The boolean passed to MA.onAdVideoShow tells the page whether the ad area was
            // actually shown.
            if (AdManager.isVideoLoaded()) {
                Log.d("WebAppInterface", "showAdVideo:true");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View adContainer = activity.findViewById(R.id.ad_area_container);
                        adContainer.setVisibility(View.VISIBLE);
                        webView.loadUrl("javascript:MA.onAdVideoShow(true);");
                    }
                });
            } else {
                Log.d("WebAppInterface", "showAdVideo:false");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:MA.onAdVideoShow(false);");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("datepicker", "error", e);
        }
    }

    @JavascriptInterface
    public void hideAdmobBanner() {
        try {
            // Nothing is posted while no banner has loaded; hiding still reports the height
            // through MA.onAdBannerLoaded, exactly as showing does.
            if (AdManager.isBannerLoaded()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AdManager.bannerView != null) AdManager.bannerView.setVisibility(View.GONE);
                        if (AdManager.adContainer != null) AdManager.adContainer.setVisibility(View.GONE);
                        webView.loadUrl("javascript:MA.onAdBannerLoaded(" + AdManager.getBannerHeight() + ");");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("hideAdmobBanner", "error", e);
        }
    }

    @JavascriptInterface
    public void showAdmobBanner() {
        try {
            // Also called from AdMobListener.onAdLoaded right after it sets bannerLoaded, so a
            // newly loaded banner passes this check.
            if (AdManager.isBannerLoaded()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AdManager.bannerView != null) AdManager.bannerView.setVisibility(View.VISIBLE);
                        if (AdManager.adContainer != null) AdManager.adContainer.setVisibility(View.VISIBLE);
                        // The height is read when the runnable runs, not when it was posted.
                        webView.loadUrl("javascript:MA.onAdBannerLoaded(" + AdManager.getBannerHeight() + ");");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("showAdmobBanner", "error", e);
        }
    }

    @JavascriptInterface
    public void toWeb(String data) {
        // The network call runs on an AsyncTask worker; results reach the page only through
        // execJavascript, which posts back to the handler.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                String data = ((String[]) params)[0];
                Log.d("WebAppInterface", "toWeb-doInBackground");
                // appId, key and ivHex come from preferences; the stored key is decrypted with the
                // keystore key under a fixed alias before use.
                String savedAppId = AppUtil.getPreference(activity, "appId");
                try {
                    // Token: hash of the contents, encrypted with the stored key
                    String privateKey = CryptoUtil.decrypt(AppUtil.getPreference(activity, "key"), CryptoUtil.loadSecretKey("pelvidor"), AppUtil.getPreference(activity, "ivHex"));
                    // The token is data.hashCode() as decimal text, space-padded and encrypted: a
                    // hash of -123 gives 4 bytes, padded with 12 spaces to one block and returned
                    // as 32 hex characters.
                    String token = CryptoUtil.encrypt(String.valueOf(data.hashCode()), privateKey);
                    Map<String, String> payload = new HashMap<String, String>();
                    payload.put("appId", savedAppId);
                    payload.put("contents", data);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("token", token);
                    String respStr = AppUtil.post("http://appserver.example:8282/tmp-data/toWeb", payload, headers);
                    Log.i("ATW-MA", "웹 보내기 결과:" + respStr);
                    // The reply is parsed as a string-keyed map; code SUCC passes data to
                    // MA.onToWeb, JSON-quoted to form a script string literal, and any other code
                    // reports ERR01.
                    Map respMap = new Gson().fromJson(respStr, new ResponseMapTypeToken(this).getType());
                    if ("SUCC".equals(respMap.get("code"))) {
                        execJavascript("MA.onToWeb(" + JSONObject.quote(String.valueOf(respMap.get("data"))) + ");");
                    } else {
                        execJavascript("MA.onToWebFail('ERR01');");
                    }
                } catch (SocketTimeoutException e) {
                    // A socket timeout reports ERR03; any other exception, including crypto
                    // errors, an unparseable reply or a null parse result, reports ERR02.
                    execJavascript("MA.onToWebFail('ERR03');");
                } catch (Exception e) {
                    execJavascript("MA.onToWebFail('ERR02');");
                    Log.e("ATW-MA", e.getMessage() == null ? "NULL" : e.getMessage());
                }
                return null;
            }
        }.execute(new String[]{data});
    }

    /**
     * Worker threads such as toWeb's can call this, because the script runs when the posted
     * runnable reaches the handler; the text is prefixed with javascript: and passed to loadUrl.
     */
    public void execJavascript(final String javascript) {
        Log.d("WebAppInterface", "execJavascript:" + javascript);
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + javascript);
                }
            });
        } catch (Exception e) {
            Log.e("WebAppInterface", "execJavascript:" + javascript, e);
        }
    }
}
