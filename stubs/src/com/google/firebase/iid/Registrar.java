// Stand-in for firebase-iid's token source, which needs Google Play services (not here): only the members this app calls.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for firebase-iid's component registrar (com.google.firebase.iid), whose instance id and
 * FCM token come from Google Play services, which these machines do not have. It registers the
 * FirebaseInstanceIdInternal that the served FirebaseMessaging.getToken() asks first: the token is
 * made on the device (a random instance id plus a random part, kept in the app's preferences until
 * deleted) instead of being issued by Google; no server is asked. Declared in the manifest's
 * ComponentDiscoveryService like the library's own registrar.
 */
public class Registrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(c -> new DeviceInstanceId(c.get(FirebaseApp.class).getApplicationContext()))
                .build());
    }

    /** The device's instance id and its token, kept in shared preferences. */
    static class DeviceInstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences store;

        DeviceInstanceId(Context context) {
            store = context.getSharedPreferences("stand_in_instance_id", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized String getId() {
            String id = store.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
                store.edit().putString("id", id).apply();
            }
            return id;
        }

        @Override
        public synchronized String getToken() {
            String token = store.getString("token", null);
            if (token == null) {
                token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
                store.edit().putString("token", token).apply();
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        /**
         * senderId and scope are ignored and the one stored token is removed; firebase-iid deletes
         * only the token of that sender and scope.
         */
        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            store.edit().remove("token").apply();
        }

        /** Nothing rotates a token made here, so no listener is ever told of a new one. */
        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }
    }
}
