/*
 * Shows the login screen: a cover area, login buttons, and a terms checkbox, with all button
 * clicks passed to a host-supplied LoginFragmentListener. onCreate reads the user preferences and
 * the arguments, and onCreateView depends on both. The first onCreateView inflates the layout and
 * sets up the buttons. It also builds either an auto-scrolling image pager or a static cover,
 * depending on whether the login pager preference is enabled. Later calls reuse the cached view,
 * and every call re-reads the terms state into the static termsChecked flag. onClick refuses any
 * login while that flag is false, and otherwise dispatches on the clicked view id to the listener.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupField;
import com.ixtania.myplay.activity.data.dao.ixtania.SocialNetwork;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.WebviewNativeActivity;
import com.ixtania.myplay.activity.ui.widgets.LanguageCheckBox;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AutoScrollViewPager;
import com.ixtania.myplay.activity.util.LoginPageIndicator;
import com.ixtania.myplay.activity.util.SocialAuthManager;

import java.util.List;

public class LoginFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated only once and kept for later onCreateView calls, so the buttons and cover are
	 * configured a single time per fragment instance.
	 */
	View rootView;
    /**
     * Static, so its value is shared by every instance of this fragment. It keeps its previous
     * value when the layout has no check_terms view.
     */
    public static boolean termsChecked = false;
	/**
	 * Null until setListener is called; while it is null, onClick quietly ignores every login
	 * button.
	 */
	private LoginFragmentListener listener;
	
	private ImageView miLoginButton;
	private Bundle arguments;
	private DataManager dataManager;
	private UserPreferences settings;
	/**
	 * The pager count is this array's length, and the adapter's titles are read at the same
	 * position, so both arrays must stay the same length (three now).
	 */
	private int[] pagerImages = 
		{
		R.drawable.login_pager_itemone,R.drawable.login_pager_itemtwo,R.drawable.login_pager_itemthree};

	private AutoScrollViewPager viewPager;
	private LoginPageIndicator  pageIndicator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.trackScreen(getActivity(), LoginFragment.class.getName());
		// Needs an attached activity; settings must be loaded here because onCreateView reads it
		// before any other setup.
		dataManager = DataManager.getInstance(getActivity().getApplicationContext());
		settings = dataManager.getPreferences();
		arguments = getArguments();
			
	}

	/**
	 * Builds one cover page per image; the inflated page view itself is the key object that
	 * ViewPager tracks.
	 */
	public class LoginPagerAdapter extends PagerAdapter 
	{
		Context context;
		int[] images;
		private String[] titles = {"We reward you for listening", "Make it your home for music", "Explore.Discover.Share."};
		public LoginPagerAdapter(Context ctx, int[] imgList) 
		{
			this.context = ctx;
			this.images = imgList;
		}
		
		@Override
		public int getCount() {
			return images.length;
		}

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so a plain identity check is
            // enough.
            return (view == object);
        }

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent and added to the container by hand after binding,
                // matching the removal in destroyItem.
                view = inflater.inflate(R.layout.login_pager_item_cover, null);

                TextView lblTitle = (TextView) view.findViewById(R.id.txtTitle);
                lblTitle.setText(titles[position]);
                RelativeLayout imgLL = (RelativeLayout) view.findViewById(R.id.linMain);
                ImageView imgView = (ImageView) view.findViewById(R.id.imageCover);
                // The tag holds the page index, and the background is cleared so only the image
                // resource shows behind the title.
                imgLL.setTag(position);
                imgLL.setBackgroundResource(0);
                imgView.setImageResource(images[position]);
                container.addView(view);
            }catch (Exception ex){
                ex.printStackTrace();
            }
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
	
	/**
	 * viewPager must already be found by initViewPagerLayout. This attaches the adapter, tells
	 * LoginActivity the cover is shown, links the indicator and starts auto-scrolling.
	 */
	private void setupViewPager(View view) 
    { 
        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(getActivity(), pagerImages);
        viewPager.setAdapter(pagerAdapter);
            FragmentActivity activity = getActivity();
            // The instanceof check also rules out null, so the cast runs only when the host is
            // LoginActivity.
            if (activity != null && activity instanceof LoginActivity) {
                ( (LoginActivity) activity ).setLoginCoverShown(true);
            }
        pageIndicator = (LoginPageIndicator) view.findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        // Scrolling starts on view creation; onPause and onResume stop and restart it afterwards.
        viewPager.startAutoScroll();
		
	}

    /**
     * There are three cases. If terms were already accepted (flag 1), or the pager is disabled,
     * the checkbox row is hidden. Otherwise a pre-checked box is shown. termsChecked ends up true
     * in all three cases.
     */
    private void setupTermsCheckBox(){
        if (rootView.findViewById(R.id.check_terms) != null) {
            if (settings.getTermsAcceptedFlag() == 1) {
                rootView.findViewById(R.id.ll_checkbox).setVisibility(View.GONE);
                termsChecked = true;
            } else if (!settings.isLoginPagerEnabled()) {
                rootView.findViewById(R.id.ll_checkbox).setVisibility(View.GONE);
                termsChecked = true;
            } else {
                LanguageCheckBox chkTerm = (LanguageCheckBox) rootView.findViewById(R.id.check_terms);
                // Pre-checked, so logins work until the user unchecks the box; the listener then
                // keeps termsChecked in step with the box.
                chkTerm.setChecked(true);
                termsChecked = true;
                chkTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        termsChecked = isChecked;
                    }
                });
                LanguageTextView lblTextTerms = (LanguageTextView) rootView.findViewById(R.id.text_check_terms);
                // The span starts at index 1, which leaves the added leading space unclickable.
                // For example, " Terms" has length 6, so only characters 1 to 6 ("Terms") act as a
                // link.
                SpannableString spanString = new SpannableString(" " + getString(R.string.terms_check_box_2));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens the terms page in the in-app web view; the extras tell that screen
                        // it is showing terms, which URL to load and what title to show.
                        Intent intent = new Intent(getActivity(), WebviewNativeActivity.class);
                        intent.putExtra("isTNC", true);
                        intent.putExtra("url", getString(R.string.ixtania_server_url_term_of_use));
                        intent.putExtra("title_menu", "Terms of Use & Privacy Policy");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // The default ClickableSpan styling is not applied, so the link keeps the
                        // label's own text color and only gains an underline.
                        textPaint.setUnderlineText(true);
                    }
                };
                spanString.setSpan(clickableSpan, 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the span never receives taps; the transparent
                // highlight hides the pressed-link background.
                lblTextTerms.setMovementMethod(LinkMovementMethod.getInstance());
                lblTextTerms.setHighlightColor(Color.TRANSPARENT);
                lblTextTerms.setText(spanString);
            }
        }
    }

	/**
	 * This fragment is the click handler for every login button; which buttons stay visible
	 * depends on preferences and arguments.
	 */
	private void setupLoginButtons(View view) {
		miLoginButton = (ImageView) view.findViewById(R.id.login_btn_mi);

		if(!AppUtils2.isMiLoginSupported()){
			miLoginButton.setVisibility(View.GONE);
		}else {
            miLoginButton.setOnClickListener(this);
            miLoginButton.setVisibility(View.GONE);
        }

		view.findViewById(R.id.login_btn_fb).setOnClickListener(this);


		view.findViewById(R.id.login_btn_gp).setOnClickListener(this);
		view.findViewById(R.id.text_mobile_login).setOnClickListener(this);
		view.findViewById(R.id.login_btn_ixtania).setOnClickListener(this);
		view.findViewById(R.id.login_btn_mi).setOnClickListener(this);

             // In social-only mode the mobile and email entries are hidden, and the Google
             // button's right margin is zeroed so it sits flush. The cast assumes the button's
             // parent is a LinearLayout.
             if (settings.isSocialLoginOnly()) {
                view.findViewById(R.id.llmobilelogin).setVisibility(View.GONE);
                view.findViewById(R.id.login_btn_ixtania).setVisibility(View.GONE);
                 ((LinearLayout.LayoutParams) view.findViewById(R.id.login_btn_gp).getLayoutParams()).rightMargin = 0;

             }
		// Social login buttons are hidden only when opened from the settings screen.
			if (arguments != null) {
				// The keys are checked in order, so any of the first four keys, or the
				// application-start key, takes precedence over the settings key and leaves all
				// buttons visible.
				if (arguments.getString("argument_upgrade_activity") != null
					  || arguments.getString("argument_download_activity") != null
					  || arguments.getString("argument_profile_activity") != null
					  || arguments.getString("argument_home_activity") != null) {
				}else
					if(arguments.getString("argument_on_application_start_activity") != null){
					}else
				if(arguments.getString("argument_settings_activity") != null){
					view.findViewById(R.id.login_btn_mi).setVisibility(View.GONE);
					view.findViewById(R.id.login_btn_fb).setVisibility(View.GONE);
					view.findViewById(R.id.login_btn_gp).setVisibility(View.GONE);

				}
			}
	}
	
	public void showRootView() {
		// Null-checked because the host may call this before onCreateView has inflated the view.
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public void hideRootView() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// The terms check comes before the id dispatch, so every button, including ones with no
		// branch below, is blocked while termsChecked is false.
		int id = view.getId();
			// Common listener for the following logins (social, email and mobile).
				if (!termsChecked){
                    AppUtils2.showMessage(getActivity(), getString(R.string.txt_error_msg_terms));
					return;
				}
				if (id == R.id.login_btn_fb) {
					// Any earlier social auth state is reset before each Facebook or Google
					// attempt.
					SocialAuthManager.getInstance(getActivity()).reset();
					if (listener != null) {
						listener.onSocialLoginClicked(SocialNetwork.FACEBOOK);
					}
				} else if (id == R.id.login_btn_gp) {
					SocialAuthManager.getInstance(getActivity()).reset();
					if (listener != null) {
						listener.onSocialLoginClicked(SocialNetwork.GOOGLEPLUS);
					}
				} else if (id == R.id.login_btn_ixtania) {
						AppLogger.d("LoginFragment", "Email Login.");
						if (listener != null) {
							listener.onIxtaniaLoginSelected(IxtaniaLoginType.myplay_login);
						}
				} else if (id == R.id.text_mobile_login) {
					AppLogger.d("LoginFragment", "Mobile Login.");
					if (listener != null) {
						listener.onIxtaniaLoginSelected(IxtaniaLoginType.mobile_login);
					}

				} else if (id == R.id.login_btn_mi) {
					if (listener != null) {
						// The Mi button is disabled before the handoff so repeated taps cannot
						// start a second login; nothing in this class enables it again.
						miLoginButton.setEnabled(false);
						listener.onMiLoginClicked();
					}
				}else if (id == R.id.login_btn_huawei) {
					if (listener != null) {
						listener.onHuaweiLoginClicked();
					}
				}
	}
	
	public void setListener(LoginFragmentListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLogger.log("onCreateView", "onCreateView");
		// The first call inflates and configures the view. Language is applied only when a
		// non-zero language has been selected.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_login_new, container, false);
			if(settings.getUserSelectedLanguage() != 0){
				AppUtils2.applyLanguageToViews(rootView, getActivity());
			}
			setupLoginButtons(rootView);
			updateLoginCover();

		} else {
			// A reused view may still be attached to the container from the previous creation, and a
			// view can have only one parent, so it is detached before being returned again.
			ViewGroup parent = (ViewGroup) AppUtils2.getParentView(rootView);
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
        // Runs on every call, including when the view is reused, so the terms state is refreshed
        // from preferences each time.
        setupTermsCheckBox();
		return rootView;
	}

	private void initViewPagerLayout(View rootView) {
		viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewpager);
		// Disabling child clipping lets the neighbouring pages show in the page margin. An
		// offscreen limit of 3 keeps all three pages alive at once.
		viewPager.setClipChildren(false);
		int pageMargin = getResources().getDimensionPixelOffset(R.dimen.pager_margin);
		viewPager.setPageMargin(pageMargin);
		viewPager.setOffscreenPageLimit(3);
        // The static cover is hidden because the pager replaces it.
        rootView.findViewById(R.id.img_login_cover).setVisibility(View.GONE);
		setupViewPager(rootView);
	}

	/**
	 * Exactly one cover style is shown. Both paths report to LoginActivity that a cover is shown.
	 */
	private void updateLoginCover()
	{
		if (settings.isLoginPagerEnabled())
		{
			initViewPagerLayout(rootView);
		}else
		{
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof LoginActivity) {
					( (LoginActivity) activity ).setLoginCoverShown(true);
				}
			
			rootView.findViewById(R.id.img_login_cover).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.viewpager).setVisibility(View.GONE);
			rootView.findViewById(R.id.indicator).setVisibility(View.GONE);
			
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppLogger.log("onviewCreated", "onviewCreated");

		
	}

	@Override
	public void onDestroy() {
		// Only the pager, indicator, button and data manager references are cleared here; rootView
		// and listener are left set.
		miLoginButton = null;
		dataManager = null;
		
		viewPager = null;
		pageIndicator = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// viewPager exists only when the pager preference was enabled at creation, and it is null
		// after onDestroy, so both checks guard the call.
		if (viewPager!= null && settings.isLoginPagerEnabled())
		{
			viewPager.stopAutoScroll();
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewPager!= null && settings.isLoginPagerEnabled())
		{
			viewPager.startAutoScroll();
		}
		
	}

	/**
	 * Implemented by the host. This class calls only the social, Ixtania, Mi and Huawei methods;
	 * the signup methods are not called here.
	 */
	public interface LoginFragmentListener {
		public void onSocialLoginClicked(SocialNetwork provider);
		public void onIxtaniaLoginSelected(IxtaniaLoginType ixtaniaLoginType);
		public void onSignupRequested();
		public void onSignupFieldsUpdated(List<IxtaniaSignupField> fields);
		void onSignupFieldsReceived(List<IxtaniaSignupField> fields);
		void onMiLoginClicked();
		void onHuaweiLoginClicked();
	}

}
