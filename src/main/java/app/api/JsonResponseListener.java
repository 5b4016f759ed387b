package app.api;

import network.ResponseContracts;

import app.results.ResponseCode;

import json.JsonParser;

import util.function.Function1;

public final class JsonResponseListener implements ResponseContracts.SuccessListener {
    public final Function1 onSuccess;
    public final Class entityClass;
    public final Function1 onFailure;

    @Override
    public final void onResponse(Object response) {
        Function1 onSuccess = this.onSuccess;
        Class entity = this.entityClass;
        Function1 onFailure = this.onFailure;
        // The cast sits outside the try, so a non-String response throws instead of reaching
        // onFailure.
        String body = (String) response;

        // Any exception, from parsing or from onSuccess itself, is reported as code 0 through
        // onFailure.
        try {
            onSuccess.invoke(new JsonParser().fromJson(body, entity));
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
