package com.sollerio.gtmccloud.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeGroupApiParser;
import com.sollerio.gtmccloud.api.Parser.HomeUpdateViewRunnable;
import com.sollerio.gtmccloud.api.Parser.RegisterFCMParser;
import com.sollerio.gtmccloud.databinding.ActivityWelcomeBinding;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CheckAppVersionUtil;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. Gets the current push token, then fetches the home data (units, buttons and their
 * images) the same way the home refresh does, shows the download progress and the app version,
 * then, once the user has agreed
 * to the terms (PrivatePolicyActivity), opens the home screen and hands on its own launch extras
 * (a notification tap carries them).
 */
public class WelcomeActivity extends AppCompatActivity {
    ActivityWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        binding.tvVersion.setText("v" + new CheckAppVersionUtil(this).getNowVersion());
        // Stays hidden until the first progress event with a non-zero total.
        binding.progressBar.setVisibility(View.INVISIBLE);
        // Registered before the fetch starts so that no progress event is missed. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        HomeGroupApiParser groupApiParser = new HomeGroupApiParser(this);
        // The parser runs on its own thread, so the UI branches post to the main thread. The
        // success branch runs the runnable on the parser's thread.
        groupApiParser.setCallBackListener((state, units, buttons, isSwitch) -> {
            if (state.equals("isSuccess")) {
                // Without a progress listener the runnable reports through HomeImageDownEvent.
                new HomeUpdateViewRunnable(this, units, buttons).run();
            } else if (state.equals("disconnect")) {
                runOnUiThread(() -> {
                    Toasty.error(this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    // Offline, the home screen still shows the units stored by an earlier run.
                    if (DBManager.getInstance(this).getUnitDao().count() > 0) {
                        startMain();
                    }
                });
            } else if (state.equals("no_unit")) {
                // The dialog cannot be dismissed. Its only button closes the app.
                runOnUiThread(() -> new AlertDialog.Builder(this)
                        .setTitle(R.string.Title_App_unused)
                        .setMessage(R.string.Message_No_Unit)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.okay), (dialog, which) -> finish())
                        .show());
            }
        });
        // The current push token goes with this run's requests and is registered again; without
        // one the app goes on all the same.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                GtmcApplication.firebaseToken = task.getResult();
                new RegisterFCMParser(this);
            }
            // The fetch starts only after the token task ends, whether it succeeded or failed.
            new Thread(groupApiParser).start();
        });
    }

    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeImageDownEvent event) {
        // isFinsh is the field as named in the event.
        if (event.isFinsh) {
            startMain();
        } else if (event.totalCount > 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            // The float cast avoids integer division. For example, 3 of 12 gives 0.25 and the text
            // "3/12".
            binding.progressBar.setSmoothPercent((float) event.currentCount / event.totalCount);
            binding.tvLoading.setText(String.format("%d/%d", event.currentCount, event.totalCount));
        }
    }

    private void startMain() {
        // startMain can be reached from both the disconnect path and the finish event. After
        // finish() this stops a second launch.
        if (isFinishing()) {
            return;
        }
        // The terms come first until the user has agreed to them once.
        if (!Hawk.get("agreement", false)) {
            // The request code is not checked in onActivityResult, so any result lands there.
            startActivityForResult(new Intent(this, PrivatePolicyActivity.class), 1001);
            return;
        }
        try {
            // If the class name does not resolve, nothing is started, but this screen still
            // finishes.
            Intent intent = new Intent(this, Class.forName(ActivityTag.MainActivityName));
            if (getIntent().getExtras() != null) {
                // Passes on a notification's payload so the home screen can act on it.
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    /** PrivatePolicyActivity's answer: agreeing lets the user on, anything else closes the app. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the terms returns no data, which closes the app.
        if (data != null && data.getBooleanExtra("agreement", false)) {
            Hawk.put("agreement", true);
            startMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
