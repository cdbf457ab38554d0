/*
 * A blurred confirmation dialog that shows three text lines and an OK button, laid out in dp like
 * the login dialog. The constructor stores the three strings, and onCreateView writes them into
 * the views. The setText methods change the lines later through the binding. OK notifies the send
 * listener and dismisses. The close button only dismisses.
 */
package com.sollerio.gtmccloud.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentLogoutBinding;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurConfig;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurDialogFragment;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

@SuppressLint("ValidFragment")
public class LogoutPage extends BlurDialogFragment {

	private String item1String,item2String,item3String;
	FragmentLogoutBinding logoutBinding;
	private OnLogoutCancelListener onLogoutCancelListener;
	private OnLogoutSentListener onLogoutSentListener;



    /**
     * setCancelable(true) lets the back key or a touch outside close the dialog, and neither calls
     * a listener.
     */
    public LogoutPage(String item1, String item2, String item3){
		setCancelable(true);
		item1String=item1;
		item2String=item2;
		item3String=item3;
    }

	@NonNull
	@Override
	protected BlurConfig buildBlurConfig() {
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
		logoutBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_logout,container,false);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// An empty listener makes the panel consume taps, so they do not reach what is behind it.
		logoutBinding.loginLinear.setOnClickListener(view -> {

		});
		logoutBinding.LoginTitle.setTextSize(36);

		RelativeLayout.LayoutParams line1Param=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),220), UtilTool.getDP(getContext(),1));
		line1Param.addRule(RelativeLayout.BELOW,logoutBinding.LoginTitle.getId());
		line1Param.setMargins(0,UtilTool.getDP(getContext(),15),0,0);
		line1Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoutBinding.loginLine1.setLayoutParams(line1Param);

		// The three items and OK are stacked, each anchored BELOW the one before, and all are 200
		// dp wide and centred.
		RelativeLayout.LayoutParams item1Param=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		item1Param.addRule(RelativeLayout.BELOW,logoutBinding.loginLine1.getId());
		item1Param.setMargins(0,UtilTool.getDP(getContext(),15),0,UtilTool.getDP(getContext(),5));
		item1Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoutBinding.LogoutItem1.setLayoutParams(item1Param);
        logoutBinding.LogoutItem1.setText(item1String);

		RelativeLayout.LayoutParams item2Param=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		item2Param.setMargins(0,UtilTool.getDP(getContext(),8),0,UtilTool.getDP(getContext(),5));
		item2Param.addRule(RelativeLayout.BELOW,logoutBinding.LogoutItem1.getId());
		item2Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoutBinding.LogoutItem2.setLayoutParams(item2Param);
		logoutBinding.LogoutItem2.setText(item2String);


		RelativeLayout.LayoutParams item3Param=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		item3Param.setMargins(0,UtilTool.getDP(getContext(),8),0,UtilTool.getDP(getContext(),5));
		item3Param.addRule(RelativeLayout.BELOW,logoutBinding.LogoutItem2.getId());
		item3Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoutBinding.LogoutItem3.setLayoutParams(item3Param);
		logoutBinding.LogoutItem3.setText(item3String);

		RelativeLayout.LayoutParams okParam=new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(),200), ViewGroup.LayoutParams.WRAP_CONTENT);
		okParam.topMargin =UtilTool.getDP(getContext(),8);
		okParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		okParam.addRule(RelativeLayout.BELOW,logoutBinding.LogoutItem3.getId());
		logoutBinding.LogoutOk.setLayoutParams(okParam);
		logoutBinding.LogoutOk.setTextColor(Color.WHITE);


		// Close dismisses without calling the cancel listener.
		logoutBinding.LoginClose.setOnClickListener(view -> {
			dismiss();
		});

		return logoutBinding.getRoot();
	}



	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// OK is wired after the view is created, so clicks only start once the layout exists.
		view.findViewById(R.id.Logout_ok).setOnClickListener(okClick);
	}

	private View.OnClickListener okClick=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			getView();
			// The dialog still closes when no send listener is set.
			if (onLogoutSentListener!=null){
				onLogoutSentListener.OnLogoutSent();
			}
			dismiss();
		}
	};

	private View.OnClickListener cancelClick=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onLogoutCancelListener!=null){
				onLogoutCancelListener.OnLogoutCancel();
			}
			dismiss();
		}
	};

	/**
	 * These setters write through logoutBinding, which is assigned in onCreateView. They can be
	 * called only after the view has been created.
	 */
	public void setLogoutItem1Text(String message){
        logoutBinding.LogoutItem1.setText(message);
    }

    public void setLogoutItem2Text(String message){
		logoutBinding.LogoutItem2.setText(message);
	}	public void setLogoutItem3Text(String message){
		logoutBinding.LogoutItem3.setText(message);
	}
	/**
	 * Only one listener is held, and setting a new one replaces the old.
	 */
	public void setOnLogoutCancelListener(OnLogoutCancelListener listener){
		onLogoutCancelListener=listener;
	}
	public void setOnLogoutSentListener(OnLogoutSentListener listener){
		onLogoutSentListener=listener;
	}

	public interface OnLogoutCancelListener{
		void OnLogoutCancel();
	}
	public interface OnLogoutSentListener{
		void OnLogoutSent();
	}
}
