/*
 * Holds one interstitial ad for the whole process, together with a counter that decides when to
 * show it. onCreate loads the first ad. WebViewActivity calls shouldShowInterstitial when it opens
 * and on each prev or next tap, and then calls showInterstitial when the answer is true.
 * resetCount, called from MenuActivity.onDestroy, zeroes the counter both in memory and in shared
 * preferences.
 */
package com.zalrevan.vdiktat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ConverterApplication extends Application {
	 private InterstitialAd interstitial;
	 AdRequest adRequest;
	 private SharedPreferences spref;
	 int count;
	 boolean result;

    @Override
    public void onCreate() {
        super.onCreate();
        loadInterstitial();
    }

    public void loadInterstitial() {
    	  
          interstitial = new InterstitialAd(this);
          interstitial.setAdUnitId(getString(R.string.aidmej));
          adRequest = new AdRequest.Builder().build();
              interstitial.loadAd(adRequest);
    }

    public void showInterstitial() {
            interstitial.show();
    }
    
    public boolean shouldShowInterstitial()
    {
   
    	// Trace: count 0 returns false and becomes 1, 1 returns false and becomes 2, 2 returns
    	// true and resets to 0. So every third call shows an ad. The value is stored before it
    	// changes.
    	result = false;
    	  spref = getSharedPreferences((String) null,Context.MODE_PRIVATE);
    	  SharedPreferences.Editor editor =  spref.edit();
          editor.putInt("count", count);
          editor.commit();
          if(count == 2)
          {
        	  result = true;
        	  count = 0;
          }
          else {
        	  // While the counter is still advancing, the ad is reloaded with the same request
        	  // only if the last load has not completed, so it has a chance to be ready by the
        	  // third call.
        	  if(!interstitial.isLoaded())
          interstitial.loadAd(adRequest);
        	count++;
          }
    	
    	return result;
    }
    
    public boolean resetCount()
    {
    	 result = false;
   	  spref = getSharedPreferences((String) null,Context.MODE_PRIVATE);
   	  count = spref.getInt("count",0);
   	  count = 0;
   	  SharedPreferences.Editor editor =  spref.edit();
         editor.putInt("count", count);
         editor.commit();
         return result;
    }
}
