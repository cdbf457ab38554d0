/*
 * Requests company info as soon as it is constructed and broadcasts the outcome as a
 * HomeCompanyApiFinshEvent on EventBus. startParser builds the relative URL from the device kind,
 * language, stored user id and firebase token, then enqueues a Retrofit GET. A valid reply copies
 * its fields into the event. An HTTP error or empty body resets the stored userid to -1 and posts
 * app_allowable false, and a network failure posts app_allowable true.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.app.Activity;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.HomeCompanyBean;
import com.sollerio.gtmccloud.api.Method.HomeCompanyAPI;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCompanyApiParser {
    private OnCallBackListener onCallBackListener;


    private Activity activity;


    private String lang;

    public HomeCompanyApiParser(Activity activity) {
        this.activity = activity;

        // The request goes out from the constructor; the result reaches callers through EventBus.
        startParser();


    }

    private void startParser() {
        String url_name = "";

        // Pads send device=android_pad and phones device=android; every later parameter is
        // appended with &.
        if (StaticMethodPack.isPad(activity.getApplicationContext())) {
            url_name = "company/info/?device=android_pad";
        } else {
            url_name += "company/info/?device=android";
        }

        //加上語系
        if (Hawk.get("now_unit_lang", "null").equals("null")) {
            if (Locale.getDefault().getLanguage().contains("zh")) {
                url_name += "&lang=tw";
            } else if (Locale.getDefault().getLanguage().contains("ja") || Locale.getDefault().getLanguage().contains("JP")) {
                url_name += "&lang=jp";
            } else {
                url_name += "&lang=en";
            }
        } else {
            url_name += "&lang=" + Hawk.get("now_unit_lang", "en");
        }

        //判斷是否有登入
        if (Hawk.get("userid", "").equals("")) {
            url_name += "&user_id=-1";
        } else {
            url_name += "&user_id=" + Hawk.get("userid", "");
        }

        // firebase_token is appended only when the app-wide token is non-empty.
        if (!GtmcApplication.firebaseToken.isEmpty()) {
            url_name += "&firebase_token=" + GtmcApplication.firebaseToken;
        }

        // E.g. a phone with a Chinese locale, no stored language, no user and an empty token
        // requests company/info/?device=android&lang=tw&user_id=-1.
        HomeCompanyAPI homeCompanyAPI = RRetrofit.create(HomeCompanyAPI.class);
        Call<HomeCompanyBean> call = homeCompanyAPI.getAndroidInfo(
                url_name);
        call.enqueue(new Callback<HomeCompanyBean>() {
            @Override
            public void onResponse(Call<HomeCompanyBean> call, Response<HomeCompanyBean> response) {
                // Success needs a 2xx status, a body and exactly code 200.
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();
                    // String flags become booleans by comparison with "true"; when the server
                    // omits one, its setter is not called and the event keeps its own default.
                    if (response.body().getAppAllowable() != null)
                        homeCompanyApiFinshEvent.setApp_allowable(response.body().getAppAllowable().equals("true"));
                    if (response.body().getUnitAllowable() != null)
                        homeCompanyApiFinshEvent.setUnit_allowable(response.body().getUnitAllowable().equals("true"));
                    homeCompanyApiFinshEvent.setUpdated(response.body().getUpdated());
                    homeCompanyApiFinshEvent.setUser_status(response.body().getUserStatus());
                    homeCompanyApiFinshEvent.setId(response.body().getId());
                    homeCompanyApiFinshEvent.setFirebase_token(response.body().getFirebaseToken());
                    homeCompanyApiFinshEvent.setUser_id(response.body().getUserId());
                    homeCompanyApiFinshEvent.setDevice_system(response.body().getDeviceSystem());
                    homeCompanyApiFinshEvent.setHome_updated(response.body().getHomeUpdated());
                    homeCompanyApiFinshEvent.setArchive_updated(response.body().getArchiveUpdated());
                    homeCompanyApiFinshEvent.setLang(response.body().getLang());
                    homeCompanyApiFinshEvent.setForce(response.body().getForce());
                    homeCompanyApiFinshEvent.setUpdate(response.body().getUpdate());
                    if (response.body().getJsonMemberPublic() != null) {
                        homeCompanyApiFinshEvent.setPublicX(response.body().getJsonMemberPublic().equals("true"));
                    }
                    EventBus.getDefault().post(homeCompanyApiFinshEvent);
                } else {
                    HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();
                    // A non-200 or bodiless reply clears the stored login by writing userid -1 and
                    // marks the app as not allowed.
                    Hawk.put("userid", "-1");
                    homeCompanyApiFinshEvent.setApp_allowable(false);
                    EventBus.getDefault().post(homeCompanyApiFinshEvent);
                }
            }

            @Override
            public void onFailure(Call<HomeCompanyBean> call, Throwable t) {
                HomeCompanyApiFinshEvent homeCompanyApiFinshEvent = new HomeCompanyApiFinshEvent();
                // A network failure posts only app_allowable true, leaving the stored userid
                // untouched.
                homeCompanyApiFinshEvent.setApp_allowable(true);
                EventBus.getDefault().post(homeCompanyApiFinshEvent);
            }
        });


    }


    //CallBack
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onApiCallBack(boolean api_allowable, boolean unit_allowable);
    }


}
