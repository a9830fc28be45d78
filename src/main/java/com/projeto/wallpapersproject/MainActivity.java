/*
 * Shows a three-column grid built from a fixed list of image URLs and starts ThemeActivity with
 * the position of the tapped cell, while also gathering ad consent and serving banner and
 * interstitial ads. onCreate sets the layout, asks for storage write permission, starts an
 * asynchronous consent update and then builds the grid from the link array. Ads start only through
 * initializeMobileAdsSdk, which both the consent callback and onCreate may reach; an atomic flag
 * lets it run once per activity instance. A loaded interstitial waits in a field until the next
 * grid tap shows and clears it. An options menu leads to InfoActivity.
 */
package com.projeto.wallpapersproject;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private ConsentInformation consentInformation;
    /**
     * Shared guard between the two callers of initializeMobileAdsSdk; it starts false and is set
     * to true on the first call, never reset.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Static, so one array is shared by every instance; it goes to Adaptador as is, and a tapped
     * grid position is sent to ThemeActivity as text.
     */
    static String[] link = {
            "https://i.ibb.co/ZTHvPmW/wp2043141.jpg",
            "https://i.ibb.co/2MjBBvF/wp2043135.webp",
        "https://i.ibb.co/6NZtmrv/wefdfsdgdhmh.jpg",
        "https://i.ibb.co/y500JXr/wallpaper-corinhtians-papel-de-parede-11.jpg",
        "https://i.ibb.co/92FGRBR/tumblr-a2b9da0e16e43c8178af73c4cdc40b4f-f02a58b4-1280.jpg",
        "https://i.ibb.co/chfjKZg/tumblr-769523831a6a29ebb001359ba7a2795f-8381cee6-1280.jpg",
        "https://i.ibb.co/z5XZ4n2/tumblr-476c48ce7375f0ce229a06820d766806-6cdbda56-1280.jpg",
        "https://i.ibb.co/pyDx4My/tumblr-03b108ce41ada48ef424163f1bba3497-5339674f-1280.jpg",
        "https://i.ibb.co/qn1P9hF/thumb2-corinthians-fc-silver-logo-brazilian-seria-a-black-metal-background-soccer.jpg",
        "https://i.ibb.co/8Dn8nsT/thumb2-corinthians-fc-golden-logo-serie-a-black-metal-background-football.jpg",
        "https://i.ibb.co/RyWtSVn/thumb2-corinthians-fc-glitter-logo-seria-a-brazilian-football-club-metal-grid-background.jpg",
        "https://i.ibb.co/HHRCP5z/papel-de-parede-wallpaper-da-torcida-gavioes-da-fiel-corinthians.jpg",
        "https://i.ibb.co/cLwT4JM/M7tlJo.jpg",
        "https://i.ibb.co/HDwLg2n/images.jpg",
        "https://i.ibb.co/ZdwxVK5/HD-wallpaper-corinthians-sccp-thumbnail.jpg",
        "https://i.ibb.co/F00cdJg/HD-wallpaper-corinthians-corintiano-timao.jpg",
        "https://i.ibb.co/Bc9C0rn/fundo-tela-celular-corinthians-576x1024.jpg",
        "https://i.ibb.co/b2r6Lw2/fundo-tela-celular-corinthians18-576x1024.jpg",
        "https://i.ibb.co/JHyD1Xz/fundo-tela-celular-corinthians4-740x1024.jpg",
        "https://i.ibb.co/JHPFxm3/fundo-tela-celular-corinthians1-614x1024.png",
        "https://i.ibb.co/ygTxxnm/fdbnggnddgn.jpg",
        "https://i.ibb.co/b1nZtBT/fc8e96a81d6946c505989f47037f382d.jpg",
        "https://i.ibb.co/qsYTW6k/f50e13de657481bb0b57d440c368fc11.jpg",
        "https://i.ibb.co/KydSvh3/Ede-OLsq-Xs-AIn-XED.png",
        "https://i.ibb.co/5kdfRPx/ed47fecceeee6e6cba581ee5e9bd8414.jpg",
        "https://i.ibb.co/Xj0R64P/Ea-PZx7-AXQAMWGgt.jpg",
        "https://i.ibb.co/njNzkcn/E3l-FLa5-WQAMWl-r.jpg",
        "https://i.ibb.co/mTKN5YT/e9b869043a378cd398cd4593e44be293.webp",
        "https://i.ibb.co/qngfvYg/ddf2cf71984e95abb9bc364b8bd69c6e.jpg",
        "https://i.ibb.co/k6hDrsG/D6-Ac-AVh-W0-AANj-V0.jpg",
        "https://i.ibb.co/6Dp1prB/D4x-Z47-ZWs-AES4-Vl.jpg",
        "https://i.ibb.co/HYTjyKh/corinthians-wallpaper-thumb.jpg",
        "https://i.ibb.co/hBwc42m/corinthians-papel-parede3.jpg",
        "https://i.ibb.co/qg92jXB/Corinthians-Papel-de-Parede-iphone-12-pro-max.jpg",
                "https://i.ibb.co/3z8Qhkd/corinthians-grunge-flare-by-exampleartist-d7xp6fa.jpg",
                "https://i.ibb.co/dkXMTJG/corinthians-escudo-3d-por-example-designer-e8-1280x800.webp",
                 "https://i.ibb.co/Z1TQfXm/camisa-ii-202021-do-corinthians-zb-1080x1920.webp",
        "https://i.ibb.co/njDDh2H/camisa-i-2020-jp-1080x1920.webp",
        "https://i.ibb.co/SXGrX17/c6133315b95dc513473930dec98e6931.jpg",
        "https://i.ibb.co/5kDhvZZ/c30376e0707b0bedb6fdd22b25b79360.jpg",
            "https://i.ibb.co/64Wcktx/c1f6ec7d976eb7e761d69394e84d4773.jpg",
                "https://i.ibb.co/f2wKMC9/brasil-corinthians-wallpaper-preview.jpg",
        "https://i.ibb.co/wBkXd7c/b6a6a1f3140ff5ed52920e0d7fd0fbb4.jpg",
            "https://i.ibb.co/LJ7q7YL/asdgagag.jpg",
        "https://i.ibb.co/3dvgBpq/af477f942d1334f7542af9326c52a3b8.jpg",
        "https://i.ibb.co/4tBfB67/a14c5408-7b7e-4d8f-ab2b-170b646c64cf.jpg",
        "https://i.ibb.co/mbkrNQ7/a2c77f3e67f9e693e883f0004995c137.jpg",
        "https://i.ibb.co/TB8R5R2/7128276bf3ab58a6a23710682b10d383.jpg",
        "https://i.ibb.co/XZTW4N0/1287252.jpg",
        "https://i.ibb.co/TW0gtFD/790241d4f0fa678a3c117459ab60bc12.jpg",
        "https://i.ibb.co/C7rcXwq/3780d1126b957624e1c29b53bbf87ae4.jpg",
        "https://i.ibb.co/qJGTT51/1600x900.jpg",
        "https://i.ibb.co/7jsNSd1/1125x2436.jpg",
        "https://i.ibb.co/W5ZgcmD/1080x1920.jpg",
        "https://i.ibb.co/V9dpjH0/900-Corinthians-Paulista-ideas-in-2021-iphone-x.jpg",
        "https://i.ibb.co/4Js5bYN/450f815afd91e75296cf848bc465a3d0.jpg",
        "https://i.ibb.co/2sGbmtx/164-1646252-gallery-for-corinthians-wallpapers-imagens-em-hd-do.jpg",
        "https://i.ibb.co/4gDwDpP/163-1638412-papel-de-parede-jogadores-corinthians.jpg",
        "https://i.ibb.co/2ZPbHwr/93-932867-papel-de-parede-corinthians-jogadores.jpg",
        "https://i.ibb.co/MPNZN8F/90-904052-40-corinthians-fc-wallpapers-download-at-wallpaperbro-corinthians.jpg",
        "https://i.ibb.co/9n2QWfv/26e08eb0e406a703a8508a0a8a280fe4.jpg",
        "https://i.ibb.co/mNdLJhP/19e180c483fc9d6e71c2b5d1214bdc62.jpg",
        "https://i.ibb.co/QJxfvgN/3a7798bba5b838a5489afb90bd435250.jpg",
        "https://i.ibb.co/1bnCh8K/2f289bb3ce13d46f8c83af13451f63e4.jpg",
        "https://i.ibb.co/C06tQBb/1eeb2c586fa860b3aba8e5537f90138f.jpg",
        "https://i.ibb.co/X3b7p94/1a058ec62a600c76776cb47a5c72d704.jpg"
    };

    /**
     * Built in onCreate from link and attached to the RecyclerView.
     */
    Adaptador adaptador;
    String newString;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the action bar from the menu resource; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id =item.getItemId();
        // Only the info item is handled here; any other id falls through to the superclass, which
        // returns false for items it does not know.
        if (id == R.id.info) {
            Intent intent = new Intent(this,InfoActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callable from the consent form callback and from onCreate in either order. Because
     * findViewById is used, it must run after setContentView, which onCreate guarantees for both
     * paths.
     */
    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and continues. For
        // example, when consent was already granted in an earlier run, the check in onCreate
        // initializes the SDK and the later consent callback returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize( MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        } );
        // The banner view comes from activity_main; the same AdRequest is reused for the
        // interstitial load.
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // The ad unit id is read from the id_intersticial string resource. Loading is
        // asynchronous, so mInterstitialAd stays null until onAdLoaded runs, and a tap before then
        // only navigates.
        InterstitialAd.load(this,getResources().getString(R.string.id_intersticial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }


            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                // A failed load leaves the field null; nothing in this class loads another
                // interstitial afterwards.
                mInterstitialAd = null;
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Asked on every onCreate with request code 1; the system answers asynchronously and the
        // setup below does not wait for the answer.
        ActivityCompat.requestPermissions(this,  new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        // Marks the consent request as not coming from a user under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Kept in a field because the nested form callback reads canRequestAds on it after the
        // update finishes.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously: on success the form is loaded and shown only if required, and its
        // callback runs once the form is dismissed or fails, at which point ads start if consent
        // now allows them. The error lambda is empty, so after a failed update ads can start only
        // through the check below.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                            loadAndShowError -> {
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            });
                },
                ((error) -> {
                }));

        // Uses the consent state stored from an earlier session, so a returning user's ads can
        // start at once instead of waiting for the network update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }


        recyclerView = findViewById(R.id.recyclerView);

        // Three columns, so positions 0, 1 and 2 fill the first row, 3 to 5 the second, and so on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        adaptador = new Adaptador(this,link);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that content changes do not resize it, so it can skip relayout of
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adaptador);
        // The listener gets the application context rather than the activity, plus the
        // RecyclerView it watches.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        getApplicationContext(),
                        recyclerView,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
                                // The position becomes a string, so tapping the fifth cell sends
                                // "4"; the receiver must parse it back to a number.
                                intent.putExtra("PATH_PICTURE", position+"");
                                startActivity(intent);

                                // The interstitial is shown after ThemeActivity has been started.
                                // It stays null until a load succeeds, after a failed load and
                                // once shown; then the tap only navigates.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(MainActivity.this);
                                    // Cleared straight after show so the same ad object is never
                                    // shown twice.
                                    mInterstitialAd = null;
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                }

                            }

                            // Long presses are received but trigger nothing.
                            @Override
                            public void onLongItemClick(View view, int position) {


                            }
                            // Required by the listener interface; it is left empty, so only the
                            // position-based onItemClick reacts to taps.
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                            }



                        }) );


    }
}
