/*
 * Builds and loads Audience Network ads of several kinds: banner and medium-rectangle views,
 * native and native-banner ads rendered into inflated layouts, and interstitials. Native loaders
 * attach a listener first and call loadAd last, so the rendering happens later, in onAdLoaded.
 * Interstitial work is split in two: createFacebookInterstitialAD creates an ad, starts loading it
 * and prepares a loading dialog, and setFacebokInterstitialAD attaches a forwarding listener that
 * reloads the ad on dismissal. Static fields hold a lazily made singleton, the loading dialog, the
 * last inflated native views and a call counter shared by all callers.
 */
package com.mivirex.real;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdsHelper  {

    /**
     * Placement IDs read by FacbookBannerAD and FacbookMediumRactAD.
     */
    static final String Facebook_Banner_AD = "YOUR_PLACEMENT_ID";
    static final String Facebook_Medium_Ract_AD = "YOUR_PLACEMENT_ID";


    /**
     * Interstitial placement IDs; no method here reads them directly, so they reach the SDK only
     * when passed in as an adId argument.
     */
    static final String Facebook_Interstitial_AD = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    static final String Facebook_Interstitial_AD_Scratch = "YOUR_INTERSTITIAL_SCRATCH_PLACEMENT_ID";
    static final String Facebook_Interstitial_AD_Spin = "YOUR_INTERSTITIAL_SPIN_PLACEMENT_ID";
    static final String Facebook_Interstitial_AD_LS = "YOUR_INTERSTITIAL_LS_PLACEMENT_ID";


    /**
     * Native placement IDs; they reach the SDK only when passed in as the placement argument of
     * loadNativeAd.
     */
    static final String Facebook_Native_AD = "YOUR_NATIVE_PLACEMENT_ID";
    static final String Facebook_Native_AD_Scratch = "YOUR_NATIVE_SCRATCH_PLACEMENT_ID";
    static final String Facebook_Native_AD_Spin = "YOUR_NATIVE_SPIN_PLACEMENT_ID";
    static final String Facebook_Native_AD_LS = "YOUR_NATIVE_LS_PLACEMENT_ID";


    /**
     * Native-banner placement IDs; they reach the SDK only as the placementid argument of
     * LoadNativeBannerAd.
     */
    static final String Facebook_Native_Banner_AD = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
    static final String Facebook_Native_Banner_AD_Scratch = "YOUR_NATIVE_BANNER_SCRATCH_PLACEMENT_ID";
    static final String Facebook_Native_Banner_AD_Spin = "YOUR_NATIVE_BANNER_SPIN_PLACEMENT_ID";
    static final String Facebook_Native_Banner_AD_LS = "YOUR_NATIVE_BANNER_LS_PLACEMENT_ID";

    static final String Facebook_Reward_Video_AD = "YOUR_PLACEMENT_ID";


    /**
     * Created on the first getFacebookInstance call and never replaced after that.
     */
    private static FacebookAdsHelper facebookAdsHelper;
    /**
     * Interstitial created and loaded together with the singleton. It is bound to the application
     * context, so it does not hold an Activity.
     */
    private static InterstitialAd mFBInterstitialAd;
    /**
     * Loading dialog shared by all callers; each createFacebookInterstitialAD call replaces it
     * with a new one tied to that activity.
     */
    public static Dialog ad_load_dialoog;
    /**
     * Roots of the most recently inflated native and native-banner layouts; each successful load
     * overwrites the matching field.
     */
    private static LinearLayout NativeadView, NativeBannerAdView;
    /**
     * Starts at zero and only grows through ClickCount; nothing here resets it.
     */
    public static int countValue;


    /**
     * Creates the singleton on the first call only. The interstitial is created and loaded inside
     * the null check, so the adId passed on later calls is ignored.
     */
    public static FacebookAdsHelper getFacebookInstance(Activity activity, String adId) {

        if (facebookAdsHelper == null) {

            facebookAdsHelper = new FacebookAdsHelper();
            mFBInterstitialAd = new InterstitialAd(activity.getApplicationContext(), adId);
            mFBInterstitialAd.loadAd();


        }

        return facebookAdsHelper;
    }


    /**
     * Each call adds one; because the field is static, the count spans every caller for as long as
     * the process lives.
     */
    public static void ClickCount() {

        countValue += 1;
    }


    /**
     * Starts an asynchronous native ad load for the given placement and renders the ad into
     * nativeAdLayout when it arrives; the method returns before any ad is shown. Each successful
     * load adds another inflated view to nativeAdLayout without removing earlier ones.
     */
    public static void loadNativeAd(Context context, NativeAdLayout nativeAdLayout, String placement) {

        final NativeAd nativeAd = new NativeAd(context, placement);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Ignore callbacks that don't belong to this ad

                if (nativeAd == null || nativeAd != ad) {
                    // Stops here for callbacks whose ad is not this call's own NativeAd instance,
                    // so views are built only for that instance.
                    return;
                }


                // Unregister last ad
                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false and then added explicitly, so it takes its
                // layout params from nativeAdLayout and is added exactly once.
                NativeadView = (LinearLayout) inflater.inflate(R.layout.navitead_formate, nativeAdLayout, false);
                nativeAdLayout.addView(NativeadView);


                // Add the AdChoices icon
                LinearLayout adChoicesContainer = NativeadView.findViewById(R.id.ad_choices_container);
                // Calling removeAllViews before adding at index 0 leaves the AdChoices view as the
                // container's only child, even if the layout put something there.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = NativeadView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = NativeadView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = NativeadView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = NativeadView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = NativeadView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = NativeadView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = NativeadView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);


                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(NativeadView, nativeAdMedia, nativeAdIcon, clickableViews);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

                Log.d(TAG, "Native ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });


        // Runs after setAdListener, so the rendering callback is in place before any load result
        // can arrive.
        nativeAd.loadAd();


    }

    /**
     * Follows the same flow as loadNativeAd, but with NativeBannerAd and a compact layout that has
     * an icon view instead of a media view.
     */
    public static void LoadNativeBannerAd(Context context, NativeAdLayout nativeAdLayout, String placementid) {

        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, placementid);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // The ready log comes before the ownership guard, so it is also written for callbacks
            // that the guard then ignores.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks that don't belong to this ad


                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);

                // Each load overwrites the static NativeBannerAdView and adds one more child to
                // nativeAdLayout.
                NativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_formate, nativeAdLayout, false);
                nativeAdLayout.addView(NativeBannerAdView);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = NativeBannerAdView.findViewById(R.id.ad_choices_container);
                // As in loadNativeAd, the container is cleared so the AdChoices view ends up as
                // its only child.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                // Create native UI using the ad metadata.
                TextView nativeAdTitle = NativeBannerAdView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = NativeBannerAdView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = NativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = NativeBannerAdView.findViewById(R.id.native_icon_view);


                Button nativeAdCallToAction = NativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
                // The button text is set before its visibility, the reverse of loadNativeAd;
                // either order gives the same result.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                // Set the Text.
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // The title and button become clickable, while the icon view is passed to
                // registerViewForInteraction separately.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);


                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(NativeBannerAdView,nativeAdIconView, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");

            }
        });


        // Request an ad
        nativeBannerAd.loadAd();


    }

    /**
     * Instance method, so it needs an instance such as the singleton from getFacebookInstance. It
     * adds a 50-dp-high banner for the fixed banner placement to ads_screen, starts its load and
     * returns the view it added.
     */
    public AdView FacbookBannerAD(Context context, LinearLayout ads_screen) {

        final AdView adView = new AdView(context, FacebookAdsHelper.Facebook_Banner_AD, AdSize.BANNER_HEIGHT_50);


        // Add the ad view to your activity layout
        ads_screen.addView(adView);
        // Exceptions thrown while attaching the listener are caught and dropped, so loadAd below
        // still runs.
        try {

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // A load failure shows a short toast with the SDK's error message; the other
                    // callbacks do nothing.
                    Toast.makeText(context, "Error " + adError.getErrorMessage(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });


        } catch (Exception e) {

        }
        // Request an ad
        adView.loadAd();

        return adView;
    }

    /**
     * Same steps as FacbookBannerAD, but with the medium-rectangle placement and a 250-dp-high
     * rectangle size.
     */
    public AdView FacbookMediumRactAD(Context context, LinearLayout ads_screen) {

        final AdView adView = new AdView(context, FacebookAdsHelper.Facebook_Medium_Ract_AD, AdSize.RECTANGLE_HEIGHT_250);


        // Add the ad view to your activity layout
        ads_screen.addView(adView);
        try {

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Toast.makeText(context, "Error " + adError.getErrorMessage(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });


        } catch (Exception e) {

        }

        // Request an ad
        adView.loadAd();

        return adView;
    }


    /**
     * Starts loading an interstitial for adId tied to the given activity and prepares the shared
     * loading dialog without showing it. No listener is set here; setFacebokInterstitialAD
     * attaches one.
     */
    public InterstitialAd createFacebookInterstitialAD(Activity context, String adId) {

        final InterstitialAd interstitialAd;
        interstitialAd = new InterstitialAd(context, adId);
        interstitialAd.loadAd();

        // The dialog is built on this activity, so it belongs to that activity's window.
        ad_load_dialoog = new Dialog(context);
        ad_load_dialoog.setContentView(R.layout.ad_load_dialog);
        // A transparent window background means only the ad_load_dialog layout's own content is
        // drawn.
        ad_load_dialoog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back presses and outside taps do not close it; whatever shows it must
        // dismiss it.
        ad_load_dialoog.setCancelable(false);


        return interstitialAd;
    }


    /**
     * Only the passed ad is touched, not the static one that getFacebookInstance loads.
     * adListener must be non-null, since every callback is forwarded without a check. Returns the
     * same ad it was given.
     */
    public static InterstitialAd setFacebokInterstitialAD(InterstitialAd interstitialAd, InterstitialAdListener adListener) {


        // The wrapper is set on the ad itself, taking the place of any listener set earlier on
        // that instance.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }

            // There is no @Override here, but the signature matches the listener method, so the
            // SDK still calls it.
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

                adListener.onInterstitialDisplayed(ad);

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Preload the next interstitial before notifying the caller
                interstitialAd.loadAd();
                // The caller is told of the dismissal only after the reload has started. That
                // reload's later onAdLoaded or onError also passes through this wrapper to
                // adListener.
                adListener.onInterstitialDismissed(ad);

            }

        });

        // Starts a load right after the wrapper is set, so even the first result reaches
        // adListener.
        interstitialAd.loadAd();


        return interstitialAd;

    }

}
