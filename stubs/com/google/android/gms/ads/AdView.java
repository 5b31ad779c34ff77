// Stand-in for the AdView of Google's ads library; the ad service is not rebuilt. It is a plain,
// empty View that a layout can hold; loadAd shows no ad and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
