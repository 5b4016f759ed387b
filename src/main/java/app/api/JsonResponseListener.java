/*
 * Turns a Volley string response into an entity: Gson parses the text into entityClass and
 * onSuccess receives it, or onFailure gets ResponseCode(0).
 */
package app.api;

import com.android.volley.Response;

import app.results.ResponseCode;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

public final class JsonResponseListener implements Response.Listener<String> {
    public final Function1 onSuccess;
    public final Class entityClass;
    public final Function1 onFailure;

    @Override
    public final void onResponse(String response) {
        try {
            // Exceptions thrown inside onSuccess are caught too, so onFailure can follow a partly
            // run success handler.
            onSuccess.invoke(new Gson().fromJson(response, entityClass));
        } catch (Exception e) {
            onFailure.invoke(new ResponseCode(0));
            e.printStackTrace();
        }
    }

    public JsonResponseListener(Function1 onSuccess, Class entityClass, Function1 onFailure) {
        this.onSuccess = onSuccess;
        this.entityClass = entityClass;
        this.onFailure = onFailure;
    }
}
