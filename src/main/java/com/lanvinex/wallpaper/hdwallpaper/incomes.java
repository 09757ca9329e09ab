package com.lanvinex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Loads and shows interstitial ads from AdMob, Facebook or Unity, depending on the ad type set,
 * and counts shown and clicked ads per placement and day.
 */
public class incomes {

    /**
     * Unity game id and placement id from the last loadAndShow call; isPreloadReady sets both to
     * empty strings.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";

    /**
     * Unity game id and placement id from the last preload call; showAd shows preloadPlacementId
     * when adLoadedFlag is false.
     */
    public static String preloadGameId = "";
    public static String preloadPlacementId = "";

    public static String lastType;

    /**
     * Interstitial loaded by preload and shown later through showPreloaded; adMobAd holds the
     * one loaded by loadAndShow.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;

    /**
     * facebookInterstitial is filled by preload and facebookAd by loadAndShow; showAd picks between
     * them by adLoadedFlag.
     */
    private static InterstitialAd facebookInterstitial;
    private static InterstitialAd facebookAd;

    /**
     * Bumped by every loadAndShow and preload call; while it is 0, isPreloadReady reports nothing
     * ready.
     */
    private static int callCount;

    public static String loadType;
    public static String shownType;

    private static Activity mainActivity;

    private static AdRequest adRequest;

    private static int requestCode;
    /**
     * Set true by showLoaded and false by showPreloaded, so showAd shows the ad that the later of
     * the two refers to.
     */
    private static boolean adLoadedFlag;

    private static Context toastContext;
    private static Context appContext;
    private static Activity currentActivity;

    private static String adType;
    private static String emptyString;
    private static String dateSeparator;
    private static String errorSuffix;
    private static String smilesDefault;

    private static String facebookKey;
    private static String adMobKey;
    private static String unityKey;

    private static SharedPreferences prefs;

    public static String preloadType;

    /**
     * Must run before any method that compares adType. The lower-cased value is matched with
     * equals against the keys read in loadSettings, so a stored key with upper-case letters never
     * matches.
     */
    public static void setAdType(String adTypeName){
        adType = adTypeName.toLowerCase();
    }

    /**
     * Loads settings from the "inference" preferences once; later calls do nothing while
     * facebookKey is set. Every other method relies on emptyString, dateSeparator and the three ad
     * keys set here.
     */
    public static void loadSettings(Activity activity) {
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);
            callCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("decided", emptyString);
            smilesDefault = prefs.getString("spyware", emptyString);
            facebookKey = prefs.getString("rightly", emptyString);
            adMobKey = prefs.getString("rubbish", emptyString);
            unityKey = prefs.getString("regain", emptyString);
            // Integer.parseInt throws NumberFormatException when neither "smiles" nor "spyware"
            // holds a number. The keys above are already set by then, so later calls skip this
            // block and requestCode stays 0.
            requestCode = Integer.parseInt(prefs.getString("smiles", smilesDefault));
            // Stripped from the dates in counter keys. java.sql.Date prints yyyy-mm-dd in the
            // default time zone, so keys read "partially" + yyyymmdd + type and a new key starts
            // at local midnight.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's count of show requests for partialType, as bumped by showPreloaded and
     * showLoaded; 0 when there are none yet. Old days keep their own keys and are simply no longer
     * read.
     */
    public static long shownToday(Activity activity, String partialType) {
        String partialKey = "partially" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + partialType;
        prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);
        return prefs.getLong(partialKey, 0);
    }

    /**
     * Returns today's count of clicks and finished Unity ads for reputableType, as bumped by the
     * ad callbacks; 0 when there are none yet.
     */
    public static long clickedToday(Activity activity, String reputableType) {
        String reputableKey = "reputable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + reputableType;
        prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);
        return prefs.getLong(reputableKey, 0);
    }

    /**
     * Decides whether this call should show an ad for cutleryType. Every call bumps the stored
     * call count, even when the answer is false, and that count is not split by day.
     */
    public static Boolean shouldShow(Activity activity, String cutleryType, Long after, Long every, Long max) {

        prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        Long calls = prefs.getLong("cutlery" + cutleryType, 0);
        calls += 1L;
        prefsEditor.putLong("cutlery" + cutleryType, calls);

        prefsEditor.apply();

        prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);
        Long adCount = prefs.getLong("antibiotic" + cutleryType, 0);

        // True once the call count passes the threshold, then every interval calls,
        // as long as the stored count stays below the maximum
        Long extraCalls = calls - after - 1L;
        // Example with after 2 and every 3: calls 3, 6, 9 and so on return true, and calls 1, 2,
        // 4 and 5 return false. An every of 0 throws ArithmeticException, and a null argument
        // throws on unboxing.
        if (calls > after && ((extraCalls % every) == 0) && (adCount < max)) {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * Loads an interstitial for placeId and shows it as soon as it loads. Clicks and finished
     * Unity ads are counted under cutleryType through loadType. loadSettings and setAdType must
     * run first; a null adType ends in the catch below.
     */
    public static void loadAndShow(String placeId, Activity act, Long delay, String cutleryType) {
        prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);
        try {

            mainActivity = act;
            toastContext = act;
            loadType = cutleryType;
            lastType = cutleryType;
            callCount++;

            if (adType.equals(adMobKey)) {

                // delay is passed to showLoaded and then to issues, which uses it as milliseconds.
                adMobAd = new com.google.android.gms.ads.InterstitialAd(act);
                adMobAd.setAdUnitId(placeId);
                adRequest = new AdRequest.Builder().build();

                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobAd != null) {
                            // Goes through showLoaded so the show is counted and, when delay is not
                            // 0, the waiting screen comes first. With 0 the ad shows at once.
                            incomes.showLoaded(mainActivity, delay, cutleryType);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        // loadType is read when the callback fires, so a loadAndShow call made in
                        // between moves this count to the newer placement. Only cutleryType keeps
                        // this call's own value.
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        Date dateNow = new Date(System.currentTimeMillis());

                        // Per placement
                        String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                        Long prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        // Total for date
                        reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                        // Both reads go to prefs, not to the pending editor. If "monophonic" holds
                        // the same string as loadType, both puts write one key and it rises by one,
                        // not two. If "monophonic" is unset, the total goes under "reputable" +
                        // date alone.
                        prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        prefsEditor.apply();

                        prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                    }

                });

                adMobAd.loadAd(adRequest);

            }
            else if (adType.equals(facebookKey)) {

                facebookAd = new InterstitialAd(act, placeId);

                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        // Show the ad
                        if (facebookAd != null) {
                            // Shown directly, not through showLoaded, so this path skips the show
                            // counters and the waiting screen, and delay is not used.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback

                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        Date dateNow = new Date(System.currentTimeMillis());

                        // Per placement
                        String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                        Long prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        // Total for date
                        reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                        prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        prefsEditor.apply();

                        prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                facebookAd.loadAd();
            }
            else if (adType.equals(unityKey)) {

                // Format UnityGameId#UnityPlacementId

                String[] unityIds = placeId.split("#");

                unityGameId = "";
                unityPlacementId = "";

                // "a#b#c" gives three parts and "a#" gives one, since split drops trailing empty
                // strings. Both cases end in the "amplifier" message below.
                if (unityIds.length == 2) {
                    unityGameId = unityIds[0];
                    unityPlacementId = unityIds[1];

                    // Initialize only when the placement is not ready yet
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // When the placement is already ready, neither initialize nor show runs,
                        // so this call shows nothing. The last argument turns on Unity test mode
                        // when "signatures" is set.
                        UnityAds.initialize(mainActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placement) {

                                // unityPlacementId is read when the callback fires. Once
                                // isPreloadReady has set it to an empty string, this no longer
                                // matches and nothing is shown.
                                if (placement.equals(unityPlacementId)) {
                                    UnityAds.show(mainActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placement) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both add to the same counters; SKIPPED adds
                                // nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    Date dateNow = new Date(System.currentTimeMillis());

                                    // Per placement
                                    String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                                    Long prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    // Total for date
                                    reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                                    prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    prefsEditor.apply();

                                    prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // Do nothing
                                } else if (result == UnityAds.FinishState.ERROR) {


                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    Date dateNow = new Date(System.currentTimeMillis());

                                    // Per placement
                                    String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                                    Long prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    // Total for date
                                    reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                                    prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    prefsEditor.apply();

                                    prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);
                                }
                            }

                        }, prefs.getBoolean("signatures", false));

                    }
                }
                else {
                    // Reached when placeId does not split into exactly two parts.
                    if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                        Toast.makeText(toastContext, prefs.getString("amplifier", emptyString), Toast.LENGTH_LONG).show();
                    }
                }


            }

        }
        catch (Exception ex) {
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial for placeId without showing it. showPreloaded shows it later, once
     * isPreloadReady reports it ready. AdMob and Facebook clicks are counted under cutleryType
     * through preloadType.
     */
    public static void preload(String placeId, Activity act, String cutleryType) {
        prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);
        try {

            mainActivity = act;
            toastContext = act;

            preloadType = cutleryType;
            lastType = cutleryType;
            callCount++;

            if (adType.equals(adMobKey)) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(act);
                adMobInterstitial.setAdUnitId(placeId);
                adRequest = new AdRequest.Builder().build();

                adMobInterstitial.setAdListener(new AdListener() {
                    // Nothing happens on load; the ad waits for showPreloaded.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("socialist", errorCode + errorSuffix);
                        if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        Date dateNow = new Date(System.currentTimeMillis());

                        // Per placement
                        String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + preloadType;

                        Long prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        // Total for date
                        reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                        prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        prefsEditor.apply();

                        prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                    }

                });

                adMobInterstitial.loadAd(adRequest);

            }
            else if (adType.equals(facebookKey)) {
                facebookInterstitial = new InterstitialAd(act, placeId);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("socialist", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Kept loaded until it is shown
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback

                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        Date dateNow = new Date(System.currentTimeMillis());

                        // Per placement
                        String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + preloadType;

                        Long prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        // Total for date
                        reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                        prefLong = prefs.getLong(reputableKey, 0);
                        prefsEditor.putLong(reputableKey, prefLong + 1L);

                        prefsEditor.apply();

                        prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                facebookInterstitial.loadAd();
            }
            else if (adType.equals(unityKey)) {

                // Format UnityGameId#UnityPlacementId

                String[] unityIds = placeId.split("#");

                preloadGameId = "";
                preloadPlacementId = "";

                if (unityIds.length == 2) {
                    preloadGameId = unityIds[0];
                    preloadPlacementId = unityIds[1];

                    // Initialize only when the placement is not ready yet
                    if (!UnityAds.isReady(preloadPlacementId)) {
                        // onUnityAdsReady is empty here, so the ad waits until showAd shows
                        // preloadPlacementId.
                        UnityAds.initialize(mainActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(final String placement) {
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placement) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
                                // Counted under loadType, the placement of the last loadAndShow
                                // call, not under preloadType.
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    Date dateNow = new Date(System.currentTimeMillis());

                                    // Per placement
                                    String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                                    Long prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    // Total for date
                                    reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                                    prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    prefsEditor.apply();

                                    prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);

                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // Do nothing
                                } else if (result == UnityAds.FinishState.ERROR) {


                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    Date dateNow = new Date(System.currentTimeMillis());

                                    // Per placement
                                    String reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + loadType;

                                    Long prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    // Total for date
                                    reputableKey = "reputable" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);
                                    prefLong = prefs.getLong(reputableKey, 0);
                                    prefsEditor.putLong(reputableKey, prefLong + 1L);

                                    prefsEditor.apply();

                                    prefs = mainActivity.getSharedPreferences("inference", Context.MODE_PRIVATE);
                                }
                            }

                        }, prefs.getBoolean("signatures", false));

                    }
                }

            }
            else {
                // Reached when adType matches none of the three keys.
                if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                    SharedPreferences prefs = toastContext.getSharedPreferences("inference", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, prefs.getString("amplifier", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception ex) {
            System.out.println(ex.getMessage());
            Log.e("socialist", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only for a ready ad from preload, and only when activity has the same local class
     * name as the activity last passed to loadAndShow or preload. Ads loaded by loadAndShow are not
     * checked.
     */
    public static boolean isPreloadReady(Activity activity) {

        if (mainActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("inference", Context.MODE_PRIVATE);

        if (mainActivity.getLocalClassName().equals(activity.getLocalClassName()) == false) {
            return false;
        }

        try {

            // Never loaded
            if (callCount == 0) {
                return false;
            }

            if (adType.equals(adMobKey)) {

                // Never loaded
                if (adMobInterstitial == null) {
                    return false;
                }

                return adMobInterstitial.isLoaded();

            }
            else
            if (adType.equals(facebookKey)) {

                // Never loaded
                if (facebookInterstitial == null) {
                    return false;
                }

                return facebookInterstitial.isAdLoaded();
            }
            else
            if (adType.equals(unityKey)) {
                // Clearing unityPlacementId means a pending ready callback from loadAndShow no
                // longer matches its placement.
                unityGameId = "";
                unityPlacementId = "";

                return UnityAds.isReady(preloadPlacementId);

            }
            else {
                if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                    Toast.makeText(appContext, prefs.getString("amplifier", emptyString), Toast.LENGTH_LONG).show();
                }
            }


        }
        catch (Exception ex) {
            Log.e("socialist", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }

    /**
     * Shows the ad from preload, after the waiting screen when delay is not 0.
     * mainActivity must already be set by loadAndShow or preload; if it is still null, the call
     * ends in the catch.
     */
    public static void showPreloaded(Activity act, long delay, String cutleryType) {
        prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);

        adLoadedFlag = false;

        try {

            currentActivity = act;

            appContext = act.getApplicationContext();

            // The preloaded ad belongs to mainActivity. A different activity gets the "fourth"
            // message, and nothing is counted.
            if (mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName()) == false) {
                if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                    Toast.makeText(appContext, prefs.getString("fourth", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            shownType = cutleryType;

            SharedPreferences.Editor prefsEditor = prefs.edit();
            Date dateNow = new Date(System.currentTimeMillis());
            String partiallyKey = "partially" + dateNow.toString().replace(dateSeparator, emptyString) + cutleryType;

            Long prefLong = prefs.getLong(partiallyKey, 0);
            prefsEditor.putLong(partiallyKey, prefLong + 1L);

            // Same total-key rule as for the click counters: a placement equal to "monophonic" is
            // counted once. Both counters rise before anything is known about the ad being shown.
            partiallyKey = "partially" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);

            prefLong = prefs.getLong(partiallyKey, 0);
            prefsEditor.putLong(partiallyKey, prefLong + 1L);

            prefsEditor.apply();

            prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);

            // A negative delay still opens the waiting screen, but issues runs its timer only
            // for values above 0. The screen then never finishes with RESULT_OK.
            if (delay != 0) {
                // Show the waiting screen first; the ad follows on its result
                Intent intent = new Intent(appContext, issues.class);
                intent.putExtra("kanwal", delay);
                intent.putExtra("sergio", prefs.getString("sergio", emptyString));

                // The calling activity must pass its onActivityResult to this one, or no ad
                // follows the wait.
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else {
                // Show loaded ad
                showAd();
            }

        }
        catch (Exception ex) {
            Log.e("socialist", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called when an ad from loadAndShow has loaded. Setting adLoadedFlag makes showAd show that ad
     * rather than the one from preload. Unlike showPreloaded, no activity check is made here.
     */
    public static void showLoaded(Activity act, long delay, String cutleryType) {
        prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);

        adLoadedFlag = true;

        try {
            shownType = cutleryType;

            SharedPreferences.Editor prefsEditor = prefs.edit();
            Date dateNow = new Date(System.currentTimeMillis());
            String partiallyKey = "partially" + dateNow.toString().replace(dateSeparator, emptyString) + cutleryType;

            Long prefLong = prefs.getLong(partiallyKey, 0);
            prefsEditor.putLong(partiallyKey, prefLong + 1L);

            partiallyKey = "partially" + dateNow.toString().replace(dateSeparator, emptyString) + prefs.getString("monophonic", emptyString);

            prefLong = prefs.getLong(partiallyKey, 0);
            prefsEditor.putLong(partiallyKey, prefLong + 1L);

            prefsEditor.apply();

            prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);

            if (delay != 0) {

                SharedPreferences prefs = act.getSharedPreferences("inference", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor1 = prefs.edit();
                // issues also copies "drafts" into "utility" when it starts, so the value is set
                // both before and during the wait.
                prefsEditor1.putString("utility", prefs.getString("drafts", emptyString)).apply();

                // Show the waiting screen first; the ad follows on its result
                Intent intent = new Intent(toastContext, issues.class);
                intent.putExtra("kanwal", delay);
                intent.putExtra("sergio", prefs.getString("sergio", emptyString));

                // Started from mainActivity, so that activity's onActivityResult must forward
                // here.
                mainActivity.startActivityForResult(intent, requestCode);
            }
            else {
                // Show loaded ad
                showAd();
            }

        }
        catch (Exception ex) {
            if (prefs.getBoolean("signatures", false)){      //  Set Default for Action Logs
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob ads are only dropped. Facebook ads are destroyed, with their fields left set. Unity
     * needs nothing. A null adType returns before prefs is touched.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adType == null) {
                return;
            }
            else if (adType.equals(adMobKey)) {
                if (adMobInterstitial != null) {
                    adMobInterstitial = null;
                }
                if (adMobAd != null) {
                    adMobAd = null;
                }
            }
            else if (adType.equals(facebookKey)) {
                if (facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }

                if (facebookAd != null) {
                    facebookAd.destroy();
                }
            }
            else if (adType.equals(unityKey)) {
                // Do nothing
            }
            else {
                if (prefs.getBoolean("signatures", false)) {      //  Set Default for Action Logs
                    Toast.makeText(activity, prefs.getString("amplifier", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex) {
            Log.e("socialist", ex.getMessage());
            if (prefs.getBoolean("signatures", false)) {      //  Set Default for Action Logs
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Only RESULT_OK with the matching requestCode shows the ad. Leaving issues with Back gives
     * RESULT_CANCELED, so no ad follows.
     */
    static void onActivityResult(int receivedRequestCode, int resultCode, Intent data) {
        if (receivedRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // Timeout complete
            showAd();
        }
    }

    /**
     * Shows the ad chosen by adLoadedFlag. "utility" gets the "supplier" value just before each
     * show, and only when there is an ad object to show.
     */
    static void showAd() {

        try {
            String keyForTotal = prefs.getString("supplier", emptyString);

            if (adType.equals(adMobKey)) {
                if (adLoadedFlag == true) {
                    if (adMobAd != null) {
                        prefs.edit().putString("utility", keyForTotal).apply();
                        adMobAd.show();
                    }
                }
                else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("utility", keyForTotal).apply();
                        adMobInterstitial.show();
                    }
                }
            }
            else if (adType.equals(facebookKey)){

                if (adLoadedFlag == true) {
                    if (facebookAd != null) {
                        prefs.edit().putString("utility", keyForTotal).apply();
                        facebookAd.show();
                    }
                }
                else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("utility", keyForTotal).apply();
                        facebookInterstitial.show();
                    }
                }
            }
            else if (adType.equals(unityKey)){
                // Unity has no object to check, so "utility" is always written and show is called
                // even if the placement is not ready.
                if (adLoadedFlag == true) {
                    prefs.edit().putString("utility", keyForTotal).apply();
                    UnityAds.show(mainActivity, unityPlacementId);
                }
                else {
                    prefs.edit().putString("utility", keyForTotal).apply();
                    UnityAds.show(mainActivity, preloadPlacementId);
                }
            }
            else {
                if (prefs.getBoolean("signatures", false)) {      //  Set Default for Action Logs
                    Toast.makeText(appContext, prefs.getString("amplifier", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex) {
            Log.e("socialist", ex.getMessage());
            if (prefs.getBoolean("signatures", false)) {      //  Set Default for Action Logs
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
