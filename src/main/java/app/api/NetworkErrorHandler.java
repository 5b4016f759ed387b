package app.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.database.DatabaseHelper;

import app.results.ResponseCode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class NetworkErrorHandler implements Response.ErrorListener {
    public final Function1 onError;
    public final Ref.ObjectRef url;

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // A null response means no reply body came back. The caller gets code 0, and the URL is
        // stored for later.
        if (networkResponse == null) {
            Log.e("API_CLIENT", error.toString());
            onError.invoke(new ResponseCode(0));

            // Milliseconds divided by 1000 give epoch seconds, narrowed to int. For example,
            // 1700000000123 ms gives 1700000000.
            int timestamp = (int) (System.currentTimeMillis() / 1000L);
            // records the failed URL with the current time in seconds; values are bound, not concatenated
            DatabaseHelper.instance.getWritableDatabase().execSQL(
                    "INSERT INTO network_stack(url, timestamp) VALUES(?, ?)",
                    new Object[] {url.element, String.valueOf(timestamp)});
            return;
        }
        // The body is decoded as UTF-8. The parser returns null for an empty body, and a body that
        // is not JSON gives null too.
        ResponseCode resp = null;
        try {
            resp = new Gson().fromJson(new String(networkResponse.data, StandardCharsets.UTF_8), ResponseCode.class);
        } catch (JsonParseException e) {
            // resp stays null: the body carries no code.
        }
        // onError runs even when resp is null. Only the log line below depends on a parsed code.
        onError.invoke(resp);
        if (resp != null) {
            Log.e("API_CLIENT", "url:" + url.element + " error:" + resp.getCode());
        }
    }

    public NetworkErrorHandler(Function1 onError, Ref.ObjectRef url) {
        this.onError = onError;
        this.url = url;
    }
}
