/*
 * Submits two lists of permission ids for one thread and reports only success or fail through
 * RequestCallBack. run reads the language and token from Hawk, turns each chosen Permission's id
 * into a text/plain RequestBody, and passes both lists to PostAPI together with the url. The
 * constructor keeps the caller's lists rather than copying them, so any changes made to them
 * before run are what gets sent.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;
import com.sollerio.gtmccloud.message.api.Method.PostChangePermissionAPI;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostChangePermissionApiParser implements Runnable {

    ArrayList<Permission> firstPermissions;
    ArrayList<Permission> secondPermissions;
    /**
     * When true, every Permission in both lists is sent and isSelect is ignored.
     */
    boolean selectAll=false;
    private String id;

    private RequestCallBack mCallBack;

    /**
     * Both permission lists must be non-null, because run iterates them without a check; mCallBack
     * is also called without a check.
     */
    public PostChangePermissionApiParser(String id, ArrayList<Permission> firstPermissions, ArrayList<Permission> secondPermissions, boolean selectAll, RequestCallBack callBack) {
        this.id = id;
        this.firstPermissions = firstPermissions;
        this.secondPermissions = secondPermissions;
        this.selectAll = selectAll;
        this.mCallBack = callBack;
    }

    /**
     * Each id becomes its own body; e.g. id 12 becomes the text "12" with media type text/plain.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Override
    public void run() {
        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        // Same url scheme as the other thread requests: "tw" is kept, and any other stored
        // language, or none, becomes "en".
        String path = "/threads/"+id+"?token="+Hawk.get("token");
        String url = lang+path;

        Map<String,String> permission= new HashMap<>();

        // Ids from firstPermissions and secondPermissions stay in separate lists, which PostAPI
        // receives as its second and third arguments; order follows the source lists.
        List<RequestBody> requestBodies1 = new LinkedList<>();
        List<RequestBody> requestBodies2 = new LinkedList<>();

        // With selectAll every id is sent, otherwise only the selected ones
        if(selectAll){
            for(Permission element: firstPermissions ) {
                requestBodies1.add(toRequestBody(element.getId()+""));
            }
            for(Permission element: secondPermissions ) {
                requestBodies2.add(toRequestBody(element.getId()+""));
            }
        }else {
            // E.g. first-list ids 3 and 7 with only 7 selected send just "7"; an empty selection
            // sends an empty list rather than skipping the request.
            for(Permission element: firstPermissions ) {
                if(element.isSelect()){
                    requestBodies1.add(toRequestBody(element.getId()+""));
                }
            }
            for(Permission element: secondPermissions ) {
                if(element.isSelect()){
                    requestBodies2.add(toRequestBody(element.getId()+""));
                }
            }
        }

          // The request is sent even when both lists end up empty.
          Call<PostCommentBean> call = RRetrofit.create(PostChangePermissionAPI.class).PostAPI(url,requestBodies1,requestBodies2);


        call.enqueue(new Callback<PostCommentBean>() {

            @Override
            public void onResponse(@NonNull Call<PostCommentBean> call, Response<PostCommentBean> response) {

                // Only a successful HTTP status is reported as success; error codes and transport
                // failures reach fail.
                if (response.isSuccessful()) {
                    mCallBack.success();
                } else {
                    mCallBack.fail();
                }

            }

            @Override
            public void onFailure(Call<PostCommentBean> call, Throwable t) {
                mCallBack.fail();
            }
        });

    }

    public interface RequestCallBack{
        void success();
        void fail();
    }
}
