/*
 * Activity that shows a +1 dialog when Google Play services report status 0, and otherwise shows
 * "Error" and closes. onCreate finds the dialog views, and onResume initializes the +1 button and
 * animates the backdrop and main panel in. The back key animates both out, and PlusOneExitListener
 * finishes the activity when the backdrop fade ends.
 */
package com.ixvolix.escape.android;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.google.android.gms.b.c_2;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOne extends Activity implements c_2
{
	private PlusOneButton plusOneButton;
	private View mainView;
	private View effectView;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final int googlePlayServicesStatus = com.google.android.gms.b.f.a(this);
		
		// 0 is the only status treated as usable; any other closes the activity with a toast.
		if(googlePlayServicesStatus == 0)
		{
			setContentView(R.layout.dialog_g_plus);
			
			try
			{
				mainView = findViewById(R.id.g_plus_main);
				effectView = findViewById(R.id.dilaog_gplus_effect);
				plusOneButton = (PlusOneButton)findViewById(R.id.plus_one_button);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				finish();
			}
		}
		else
		{
			Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		try
		{
			// Initialized only on API level 10 and up while services still report 0; 0 is the
			// request code passed.
			if(Build.VERSION.SDK_INT > 9 && com.google.android.gms.b.f.a(this) == 0)
			{
				plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.ixvolix.escape.android", 0);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Animations
		
		final AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(3000);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator(3f));
		effectView.startAnimation(fadeInAnimation);
		effectView.setVisibility(View.VISIBLE);
		
		// Y values are fractions of the panel's own height: it starts one full height below its
		// place and rises to 0 in 450 ms while fading in.
		final TranslateAnimation popInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
		popInAnim.setDuration(450);
		final AlphaAnimation popInFadeAnim = new AlphaAnimation(0, 1);
		popInFadeAnim.setDuration(450);
		// true makes both animations share the set's interpolator.
		final AnimationSet curve = new AnimationSet(true);
		curve.addAnimation(popInAnim);
		curve.addAnimation(popInFadeAnim);
		mainView.startAnimation(curve);
		mainView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();

		final int googlePlayServicesStatus = com.google.android.gms.b.f.a(this);
		
		if(googlePlayServicesStatus == 0)
		{
			try
			{
				if(Build.VERSION.SDK_INT >= 14)
				{
					
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				finish();
			}
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		try
		{
			if(Build.VERSION.SDK_INT >= 14)
			{
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean superResult = false;
		// Returning true consumes back, so the activity does not close at once and finishes only
		// when the fade-out ends; other keys return false without reaching super.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			superResult = true;
			// Once the backdrop is GONE, later back presses are consumed and do nothing, so a
			// second press cannot restart the exit.
			if(effectView.getVisibility() != View.GONE)
			{
				// Animations
				
				final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
				fadeOutAnimation.setDuration(300);
				final DecelerateInterpolator dInt = new DecelerateInterpolator(3f);
				fadeOutAnimation.setInterpolator(dInt);
				effectView.startAnimation(fadeOutAnimation);
				effectView.setVisibility(View.GONE);
				final int toYType= Animation.RELATIVE_TO_SELF;
				
				fadeOutAnimation.setAnimationListener(new PlusOneExitListener(this));
				
				// The reverse of the pop-in: from its place down one own height over 450 ms while
				// fading out.
				final TranslateAnimation popOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
						0, TranslateAnimation.RELATIVE_TO_SELF,0, toYType, 1);
				popOutAnim.setDuration(450);
				final AlphaAnimation popOutFadeAnim = new AlphaAnimation(1, 0);
				popOutFadeAnim.setDuration(450);
				final AnimationSet curve = new AnimationSet(true);
				curve.addAnimation(popOutAnim);
				curve.addAnimation(popOutFadeAnim);
				mainView.startAnimation(curve);
			}
		}
		
		return superResult;
	}
	
	@Override
	public final void a(com.google.android.gms.b.a_2 result)
	{
		if(result.a())
		{
			try
			{
				result.a(this, 433);
			}
			catch(IntentSender.SendIntentException e)
			{
				// The exception is only logged, and the activity stays open.
				e.printStackTrace();
			}
		}
	}
}
