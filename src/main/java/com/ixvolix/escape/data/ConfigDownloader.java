/*
 * Downloads a JSON app config, stores selected values in the shared preferences, and later serves
 * a stored prompt for display. start sends a GET and cancels any request still pending.
 * handleHttpResponse parses a 200 body into AppConfig. It saves aid and apn under their keys only
 * when they are present, and always saves the prompt re-serialized as JSON. getPendingPrompt reads
 * that saved prompt back, gated by a stored float and by a list of prompt ids already seen.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Json;
import android.content.Context;
import util.NetworkUtil;

public final class ConfigDownloader implements Net.HttpResponseListener {
    private Net.HttpRequest request;

    public ConfigDownloader(Context context) {
    }

    /**
     * Returns null when the stored float is under 240, when no prompt was saved, when its type is
     * "invalid", or when its id is in the seen list. It also returns null when anything throws,
     * for example unparsable JSON or a missing type.
     */
    public static PromptInfo getPendingPrompt() {
        PromptInfo info;
        try {

            // only if past the threshold do we enable this stuff
            float threshold = 240.0f;
            float afd = NetworkUtil.getPreferences().getFloat(
                    "k.tgpt15", 0);
            if (afd < threshold) {
                info = null;
            } else {
                Json json = new Json();

                String resp = NetworkUtil.getPreferences().getString(
                        "k.pin19", "invalid");

                if (resp.equals("invalid")) {
                    info = null;
                } else {
                    info = json.fromJson(PromptInfo.class, resp);
                    if (info.type.equals("invalid")) {
                        info = null;
                    } else {
                        // skip prompts whose id is already in the seen list
                        int last = info.id;
                        String allRead = NetworkUtil.getPreferences().getString(
                                "k.csvpi20",
                                " ");
                        String str = allRead;
                        // The seen list is split on every run of characters other than digits and
                        // minus, so "3, 7" yields 3 and 7; with id 7 the prompt is dropped.
                        for (String seen : str.split("[^0-9-]+")) {
                            if (seen.equals(last + "")) {
                                info = null;
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            info = null;
        }

        return info;
    }

    public final void cancel() {
        if (request != null) {
            Gdx.net.cancelHttpRequest(request);
        }
    }

    public final void start() {
        if (request != null) {
            Gdx.net.cancelHttpRequest(request);
        }

        request = new Net.HttpRequest(Net.HttpMethods.GET);
        // The config URL can be overridden with the escape.config.url system property.
        request.setUrl(System.getProperty("escape.config.url", "https://config.example/EscapeFiles/app.config"));
        request.setContent(null);

        Gdx.net.sendHttpRequest(request, this);
    }

    @Override
    public final void cancelled() {
        Log2.log("Config Download Cancelled Sucessfully");
    }

    @Override
    public final void failed(Throwable t) {
        Log2.log("e", Log2.tag, "Config Download Failed : " + t.getMessage());

    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse response) {
        Log2.log("Got Http Response");

        int statusCode = response.getStatus().getStatusCode();
        // Failures are only logged, and previously stored values stay in place.
        if (statusCode != HttpStatus.SC_OK) {
            Log2.log("e", "ConfigDownload",
                    "Status Code is not 200 OK , instead it is :" + statusCode);

            Log2.log("e", "ConfigDownload", response.getResultAsString());
        } else {
            String data = response.getResultAsString();

            Log2.log("ConfigDownload", "Got the config data , Parsing it...");

            Json json = new Json();
            AppConfig config = json.fromJson(AppConfig.class, data);

            Log2.log("ConfigDownload", "Parsed Successfully");

            String aidToStore = config.aid;
            // A field absent from the config keeps the "invalid" default from AppConfig and leaves
            // the stored value untouched.
            if (!aidToStore.equals("invalid")) {
                Preferences prefs = NetworkUtil.getPreferences();
                prefs.putString("k.aid18", aidToStore);
                prefs.flush();
            }

            String apnToStore = config.apn;
            if (!apnToStore.equals("invalid")) {
                Preferences prefs = NetworkUtil.getPreferences();
                prefs.putString("k.apn17", apnToStore);
                prefs.flush();
            }

            // The prompt is stored on every successful download and replaces any earlier prompt.
            String promptStore = json.toJson(config.prompt);
            Preferences prefs = NetworkUtil.getPreferences();
            prefs.putString("k.pin19", promptStore);
            prefs.flush();
        }
    }

}
