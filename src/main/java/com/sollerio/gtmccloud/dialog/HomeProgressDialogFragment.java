/*
 * Shows a non-cancelable progress dialog while the home group for groupId loads. Creating the view
 * starts HomeGroupApiParser on a new thread. Its callback either runs HomeUpdateViewRunnable,
 * whose progress values are posted to the UI thread to swap the init layout for a percentage
 * display, or handles the disconnect and no_unit outcomes. The dialog closes itself when a
 * finished HomeImageDownEvent arrives over EventBus, so the registration in onCreateDialog is
 * paired with the unregistration in onDestroy.
 */
package com.sollerio.gtmccloud.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeGroupApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeUpdateViewRunnable;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBinding;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.liulishuo.okdownload.DownloadContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds a groupId passed to the constructor instead of in arguments; it is kept in the saved
 * state, so a system-recreated instance starts the same request again.
 */
@SuppressLint("ValidFragment")
public class HomeProgressDialogFragment extends DialogFragment {
    String groupId;
    DialogHomeProgressBinding binding;
    DownloadContext downloadContext;


    public HomeProgressDialogFragment(String groupId){
        this.groupId = groupId;
    }

    public HomeProgressDialogFragment(){
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        // With cancel disabled, back presses and outside taps cannot close the dialog; only the
        // callbacks and the finish event dismiss it.
        setCancelable(false);
        // On recreation the no-argument constructor leaves groupId null, so it is read back from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState != null)
            groupId = savedInstanceState.getString("groupId");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("groupId", groupId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onDestroy unregisters, and that pairing stops the bus from keeping a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Clearing the window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_home_progress,container,false);


        //進度初始化
        binding.progressLayout.setVisibility(View.INVISIBLE);
        // A fresh request starts each time the view is created.
        startGroupAPI(groupId);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if(downloadContext != null)
            downloadContext.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeImageDownEvent event){

        if(event.isFinsh)
            if(getActivity() != null)
                getActivity().runOnUiThread(() -> dismiss());
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void startGroupAPI(String groupID){
        // The parser runs on its own thread, so every view change in the listener below is posted
        // through runOnUiThread.
        HomeGroupApiParser groupApiParser = new HomeGroupApiParser(getActivity(),groupID);
        new Thread(groupApiParser).start();

        groupApiParser.setCallBackListener((state, units, buttons, startMagic) -> {
            // Only the three states below are handled; any other state leaves this non-cancelable
            // dialog open.
            if(state.equals("isSuccess")){
                HomeUpdateViewRunnable runnable = new HomeUpdateViewRunnable(getActivity(),units,buttons);
                // progressValue is treated as a fraction: 0.4567 sets the bar to that value and
                // the label to "45.67%".
                runnable.setCallBackListener(progressValue -> getActivity().runOnUiThread(() ->
                {
                    binding.initLayout.setVisibility(View.INVISIBLE);
                    binding.progressLayout.setVisibility(View.VISIBLE);
                    if(binding.demoMpc != null)
                        binding.demoMpc.setPercent(progressValue);

                    if(binding.demoTv != null)
                        binding.demoTv.setText(String.format("%.2f",progressValue * 100) + "%");
                }));

                // run() is called directly, so the update work happens on whatever thread
                // delivered the callback.
                runnable.run();

            }else if(state.equals("disconnect")){
                //顯示斷網訊息
                getActivity().runOnUiThread(() -> {
                    Toasty.error(getActivity(),getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT
                            , true).show();
                    dismiss();
                });
            }else if(state.equals("no_unit")){
                getActivity().runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.Title_App_unused)
                            .setMessage(R.string.Message_No_Unit)
                            .setCancelable(false);
                    // Confirming finishes the current activity and opens the welcome screen,
                    // looked up by class name; if the class is missing, only the stack trace is
                    // printed.
                    builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                        getActivity().finish();
                        try {
                            startActivity(new Intent(getActivity(), Class.forName(ActivityTag.WelcomeActivityName)));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    });
                    if(getActivity() != null)
                        builder.show();
                });
            }
        });

    }

}
