/*
 * Shows a coin notification built from a serialized BadgesAndCoins argument, then removes it after
 * four seconds or when the user taps it. onCreateView reads the argument and picks a layout
 * variant from its type. showCoinsNotification fills in the text and starts the timer and the tap
 * handler. Both dismiss paths pop the back stack and remove this fragment. They then either call
 * the registered listener (types 3 and 4) or finish the host activity. The timer is kept in a
 * field so onDestroyView can stop it, and setListener has to be called before dismissal for the
 * listener path to run.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.BadgesAndCoins;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.BadgesAndCoinsActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.lang.ref.WeakReference;

public class BadgesAndCoinsNotificationFragment extends Fragment{
	
	private View rootView;
	private Bundle arguments;
	/**
	 * Held per instance, so the timer acts on the activity this fragment was created in; being
	 * weak, it never keeps a finished activity alive.
	 */
	private WeakReference<BadgesAndCoinsActivity> activityRef;
	private CountDownTimer notificationTimer;
	private BadgesAndCoins badgesAndCoins;
	private LinearLayout coinsNotificationLayout;
	private OnNotificationDismissListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// The cast needs a BadgesAndCoinsActivity host; with any other activity it throws when the
		// fragment is created.
		activityRef = new WeakReference<BadgesAndCoinsActivity>((BadgesAndCoinsActivity)getActivity());
		AnalyticsTracker.trackScreen(getActivity(),BadgesAndCoinsNotificationFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		UserPreferences userPrefrence = UserPreferences.getInstance(getActivity());
		
		rootView = inflater.inflate(R.layout.badge_coins_notification, container, false);

		// Only a nonzero language selection applies the language font to the inflated tree; with 0
		// the layout keeps its default fonts.
		if(userPrefrence.getSelectedLanguage() !=0){
     		AppUtils2.applyLanguageFont(rootView, getActivity());
		}
		 // Types 1 and 3 show a single line (bottom hidden), and types 2 and 4 also show the
		 // bottom message. For any other type, or a null argument, nothing is filled in and no
		 // timer starts, so the fragment stays until something else removes it.
		 badgesAndCoins = (BadgesAndCoins)arguments.getSerializable("fragment_argument_badges_and_coins");
			
			if(badgesAndCoins != null){
				
				if(badgesAndCoins.getType() == 1)
				 {
					  showCoinsNotification(2);
					 
					 
				 }else if(badgesAndCoins.getType() == 2)
				 {
					 
					 showCoinsNotification(3);
				 }else if(badgesAndCoins.getType() == 3)
				 {
					 
					 showCoinsNotification(2);
					 
				 }else if(badgesAndCoins.getType() == 4)
				 {
					 
					 showCoinsNotification(3);
					 
				 }
			}
		return rootView;
	}
	
	
	@Override
	public void onDestroyView() {
		// Cancelling here stops onFinish from popping and finishing after the view is already
		// gone.
		if(notificationTimer != null)
			notificationTimer.cancel();
		super.onDestroyView();
	}
	
	public interface OnNotificationDismissListener
	{
		public void onNotificationDismissed();
	}
	
	public void setListener(
			OnNotificationDismissListener listener) {
		this.listener = listener;
	}
	
	// coinsType 2 hides the bottom line, any other value shows it
	private void showCoinsNotification(int coinsType){
    	
    	LanguageTextView top_line = (LanguageTextView) rootView.findViewById(R.id.coins_notification_text_top);
    	LanguageTextView image_coins = (LanguageTextView) rootView.findViewById(R.id.coins_image);
    	LinearLayout bottomLl = (LinearLayout) rootView.findViewById(R.id.coins_notification_bottom);
    	
    	top_line.setText(badgesAndCoins.getTopMessage()); //top line
    	image_coins.setText(String.valueOf(badgesAndCoins.getCoins())); //coins image
    	
    	if(coinsType == 2)
    		bottomLl.setVisibility(View.GONE);
    	else
    		{
    			bottomLl.setVisibility(View.VISIBLE);
    			LanguageTextView bottom_line = (LanguageTextView) rootView.findViewById(R.id.coins_notification_bottom_text);
    			bottom_line.setText(badgesAndCoins.getBottomMessage());}
    	
    	coinsNotificationLayout = (LinearLayout) rootView.findViewById(R.id.coins_notification);
    	// Four seconds with one-second ticks; onTick does nothing, so all the work happens in
    	// onFinish.
    	final CountDownTimer timer = new CountDownTimer(4*1000, 1000) {  
            public void onTick(long millisUntilFinished) {          

            }
            public void onFinish() {
            
            	   this.cancel();
            	   try
            	   {
            		   // The weak reference may already be cleared, and a finishing activity is
            		   // skipped. commitAllowingStateLoss is used because the timer can fire after
            		   // the activity has saved its state.
            		   if(activityRef.get() != null)
            		   {
            			   if(!activityRef.get().isFinishing())
                   		{
                               FragmentManager fm = activityRef.get().getSupportFragmentManager();
                               fm.popBackStack();
                               FragmentTransaction fragmentTransaction = fm.beginTransaction();
                               fragmentTransaction.remove(BadgesAndCoinsNotificationFragment.this);
                               fragmentTransaction.commitAllowingStateLoss(); 
                   		}
            		   }
            	   }catch(Exception e){}
            	   // A listener is notified only for types 3 and 4. In every other case, including
            	   // types 3 and 4 with no listener set, the host activity is finished.
            	   if(listener!=null&&(badgesAndCoins.getType() == 3||badgesAndCoins.getType() == 4)){
            		   
            		   listener.onNotificationDismissed();
            	   }
            	   else
            		   
            		   if(getActivity()!=null)
            	    	     getActivity().finish();
            }
         };
         timer.start();
         // Stored so onDestroyView can cancel the countdown.
         notificationTimer = timer;
         coinsNotificationLayout.setOnClickListener(new View.OnClickListener() {
			
	@Override
	public void onClick(View v) 
	{
		 // Stops the countdown so that onFinish cannot dismiss a second time after this tap.
		 timer.cancel();
             if(getActivity() != null)
            {	getFragmentManager().popBackStack();
                 FragmentManager fm = getActivity().getSupportFragmentManager();
                 FragmentTransaction fragmentTransaction = fm.beginTransaction();
                 fragmentTransaction.remove(BadgesAndCoinsNotificationFragment.this);
                 // Unlike the timer path, this uses a plain commit, which runs only while the user
                 // can tap the visible view.
                 fragmentTransaction.commit(); 
             }
             if(listener!=null&&(badgesAndCoins.getType() == 3||badgesAndCoins.getType() == 4)){
        		
        		listener.onNotificationDismissed();
        	}
        	else
        		if(getActivity()!=null)
        	     getActivity().finish();
		}
	});
	}
}
