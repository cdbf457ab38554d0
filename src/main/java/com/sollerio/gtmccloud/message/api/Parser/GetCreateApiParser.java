/*
 * Requests the "threads/create" resource and hands its groups and users lists to
 * OnCallBackListener.onSuccess, or calls failure on an HTTP error, an empty body or a transport
 * failure. The path always uses the "tw" prefix, regardless of the language stored in Hawk. run
 * stores the call so cancle can abort it; cancle before run does nothing.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.GetCreate.CreateBean;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Method.GetCreateAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCreateApiParser implements Runnable {
    private OnCallBackListener onCallBackListener;
    /**
     * Replaced on every run, so cancle only reaches the latest request.
     */
    private Call<CreateBean> call;

    public void cancle(){
        if(call!=null){
            call.cancel();
        }
    }
    @Override
    public void run() {
        String path = "tw/threads/create?token="+Hawk.get("token");
        call = RRetrofit.create(GetCreateAPI.class).getAndroidInfo(path);

        call.enqueue(new Callback<CreateBean>() {
            @Override
            public void onResponse(@NonNull Call<CreateBean> call, Response<CreateBean> response) {
                if(response.body()!= null && response.isSuccessful()){

                    List<GroupsItem> groups = response.body().getGroups();
                    List<UsersItem> users = response.body().getUsers();
                    // onSuccess fires if at least one list is non-null, so the listener may
                    // receive one null list; when both are null, no callback fires.
                    if(groups!=null||users!=null){
                        // Not null-checked like failure, so the listener must be set before the
                        // response arrives.
                        onCallBackListener.onSuccess(groups,users);
                    }

                }else {
                    if(onCallBackListener != null){
                        onCallBackListener.failure();
                    }
                }
            }

            // A cancelled call also ends up here and is reported as failure.
            @Override
            public void onFailure(Call<CreateBean> call, Throwable t) {
                if(onCallBackListener != null){
                    onCallBackListener.failure();
                }
            }
        });
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener=onCallBackListener;
    }

    public interface OnCallBackListener{
        void onSuccess(List<GroupsItem> groups, List<UsersItem> users);
        void failure();
    }
}
