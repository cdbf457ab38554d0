/*
 * A blurred login dialog that collects an account and a password, with links to registration and a
 * privacy policy. The constructors set prefilled values, the language, and whether the close
 * button is hidden. onCreateView then builds a column in dp with RelativeLayout rules, each view
 * anchored below the previous one, and wires the buttons. OK reads both fields from the current
 * view, hands them to the send listener, and dismisses. Close calls the cancel listener and
 * dismisses. Register builds a site root from GtmcApplication.baseurl and opens a register page.
 * The privacy policy activity's result is stored in Hawk, and the dialog closes if the terms were
 * not agreed.
 */
package com.sollerio.gtmccloud.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.PrivatePolicyActivity;
import com.sollerio.gtmccloud.databinding.FragmentLoginBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurConfig;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurDialogFragment;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;

@SuppressLint("ValidFragment")
public class LoginPage extends BlurDialogFragment{

	/**
	 * Prefill values written into the fields in onCreateView. They default to empty, so those
	 * fields start blank. lang forms part of the register URL.
	 */
	private String account="", passwrod="", lang="";
	FragmentLoginBinding loginBinding;
	private OnLoginCancelListener onLoginCancelListener;
	private OnLoginSentListener onLoginSentListener;
	/**
	 * Set only on the tablet path of registerClick.
	 */
	RegisterPage registerPage;

    /**
     * When true, the close button is made INVISIBLE, so it keeps its space in the layout.
     */
    boolean closeHidden=false;
    private View.OnClickListener registerClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
			String[] temp=GtmcApplication.baseurl.split("/");
			String url=temp[0]+"//"+temp[2]+"/"+temp[4]+"/";
			if (StaticMethodPack.isPad(getActivity())){
				// On tablets the language is used as is, and the login dialog closes once the
				// register page is shown.
				registerPage=new RegisterPage(getActivity(),url+lang+"/register",lang);
				registerPage.Show();
				dismiss();
            }
			else {
				// On phones "jp" is replaced with "en". This overwrites the field, so later uses
				// of lang in this dialog also see "en".
				if (lang.equals("jp"))
					lang="en";
				Intent intent=new Intent();
				try {
					// The web activity is looked up by class name. If that class is missing, the
					// error is only printed and nothing opens. This branch does not dismiss the
					// login dialog.
					intent.setClass(getActivity(), Class.forName(ActivityTag.WebActivityName));
					intent.putExtra("url", url + lang + "/register");
					intent.putExtra("type", "register");
					getActivity().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

		}
        }
    };
	/**
	 * Opens the policy screen with request code 1001. The result is handled in onActivityResult.
	 */
	private View.OnClickListener  privatePolicyClick=view -> startActivityForResult(new Intent(getActivity(), PrivatePolicyActivity.class), 1001);

	/** The terms' answer is kept; without the agreement the user cannot log in, so the page closes. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on the result code, so the policy activity must finish with result code
		// 1001 for the answer to be recorded.
		if (resultCode == 1001) {
			// A missing extra counts as false, so the value read back on the next line leads to
			// dismiss.
			Hawk.put("agreement", data.getBooleanExtra("agreement", false));
			if (!Hawk.get("agreement", false)) {
				dismiss();
			}
		}
	}
    @SuppressLint("ValidFragment")
    public LoginPage(boolean closeHidden,String lang){
        this.closeHidden=closeHidden;
		this.lang=lang;
    }
	@SuppressLint("ValidFragment")
	public LoginPage(String account, String passwrod, String lang){
		this.account=account;
		this.passwrod=passwrod;
		this.lang=lang;
	}
	@SuppressLint("ValidFragment")
	public LoginPage(String lang){
		this.lang=lang;
	}
	/**
	 * The body is empty, so its calls in onCreateView, onDestroyView and cancelClick have no
	 * effect.
	 */
	public void setFullScreen(){}
	@NonNull
	@Override
	protected BlurConfig buildBlurConfig() {
		// A nearly clear white overlay (alpha 10 of 255) with a blur radius of 5.
		return new BlurConfig.Builder()
				.overlayColor(Color.argb(10, 255, 255, 255))
				.asyncPolicy(SmartAsyncPolicyHolder.INSTANCE.smartAsyncPolicy())
				.debug(true)
				.radius(5)
				.build();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE,0);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		loginBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_login,container,false);
		setFullScreen();
		// A transparent window background, so only the layout's own drawing shows over what lies
		// behind the dialog.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// An empty listener makes the panel clickable, so taps on it are consumed instead of
		// passing to what is behind it.
		loginBinding.loginLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		loginBinding.LoginTitle.setTextSize(36);

		// Each view's params are set in order, and each one refers to the id of the view above it,
		// in this order: title, line, account, password, OK, register. Sizes go through
		// UtilTool.getDP.
		RelativeLayout.LayoutParams line1Param=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),220), UtilTool.getDP(getContext(),1));
		line1Param.addRule(RelativeLayout.BELOW,loginBinding.LoginTitle.getId());
		line1Param.setMargins(0,UtilTool.getDP(getContext(),15),0,0);
		line1Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		loginBinding.loginLine1.setLayoutParams(line1Param);

		RelativeLayout.LayoutParams accountParam=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		accountParam.addRule(RelativeLayout.BELOW,loginBinding.loginLine1.getId());
		accountParam.setMargins(0,UtilTool.getDP(getContext(),15),0,UtilTool.getDP(getContext(),5));
		accountParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		loginBinding.LoginAccount.setLayoutParams(accountParam);
		loginBinding.LoginAccount.setText(account);

		RelativeLayout.LayoutParams passwordParam=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordParam.setMargins(0,UtilTool.getDP(getContext(),8),0,UtilTool.getDP(getContext(),5));
		passwordParam.addRule(RelativeLayout.BELOW,loginBinding.LoginAccount.getId());
		passwordParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		loginBinding.LoginPassword.setLayoutParams(passwordParam);
		loginBinding.LoginPassword.setText(passwrod);

		RelativeLayout.LayoutParams okParam=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		okParam.topMargin =UtilTool.getDP(getContext(),8);
		okParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		okParam.addRule(RelativeLayout.BELOW,loginBinding.LoginPassword.getId());
		loginBinding.LoginOk.setLayoutParams(okParam);
		loginBinding.LoginOk.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams register=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		register.topMargin =UtilTool.getDP(getContext(),8);
		register.addRule(RelativeLayout.CENTER_HORIZONTAL);
		register.addRule(RelativeLayout.BELOW,loginBinding.LoginOk.getId());
		loginBinding.LoginRegister.setLayoutParams(register);
		loginBinding.LoginRegister.setTextColor(Color.WHITE);


		loginBinding.LoginClose.setOnClickListener(cancelClick);
        if (closeHidden)
            loginBinding.LoginClose.setVisibility(View.INVISIBLE);
		loginBinding.LoginRegister.setOnClickListener(registerClick);
		loginBinding.LoginPrivatePolicy.setOnClickListener(privatePolicyClick);
		// The text comes fresh from the inflated layout each time the view is created, so the
		// brackets are added only once per view.
		loginBinding.LoginPrivatePolicy.setText("<<"+loginBinding.LoginPrivatePolicy.getText().toString()+">>");
		// The policy link is hidden when either the company name or the app name is empty.
		if (ActivityTag.company.equals("")||ActivityTag.appname.equals("")){
			loginBinding.LoginPrivatePolicy.setVisibility(View.GONE);
		}
		return loginBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		setFullScreen();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// OK is wired here, after the view exists, because okClick reads the fields from
		// getView().
		view.findViewById(R.id.Login_ok).setOnClickListener(okClick);
	}

	private View.OnClickListener okClick=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The values are read from the live EditTexts, not from the prefill fields, so
			// whatever the user typed is sent.
			View v=getView();
			EditText account=v.findViewById(R.id.Login_Account);
			EditText password=v.findViewById(R.id.Login_Password);
			if (onLoginSentListener!=null){
				onLoginSentListener.OnLoginSent(account.getText().toString(),password.getText().toString());
			}
			// The dialog closes whether or not a send listener is set.
			dismiss();
		}
	};

	private View.OnClickListener cancelClick=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onLoginCancelListener!=null){
				onLoginCancelListener.OnLoginCancel();
			}
			dismiss();
			setFullScreen();
		}
	};

	public void setOnLoginCancelListener(OnLoginCancelListener listener){
		onLoginCancelListener=listener;
	}
	public void setOnLoginSentListener(OnLoginSentListener listener){
		onLoginSentListener=listener;
	}

	public interface OnLoginCancelListener{
		void OnLoginCancel();
	}
	public interface OnLoginSentListener{
		void OnLoginSent(String account,String password);
	}
}
