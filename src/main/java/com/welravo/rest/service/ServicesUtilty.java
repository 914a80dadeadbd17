/*
 * Sends the app's requests to a JSON web service under /uManageServices/jsonservices/ on the host
 * from MyApp.userPreferences (or from an ip argument), and turns the replies into model objects.
 * Two HTTP stacks are used. The Apache DefaultHttpClient methods attach a preemptive Basic
 * Authorization header and block. The OkHttp methods send credentials only after the server
 * answers with an authentication challenge, and either block with execute() or run in the
 * background with enqueue(). Every request carries the source and token headers, so DEVICE_ID must
 * be set before any call, and bodies go through the adapter-equipped Gson from
 * getFullWcfCompatibilityGson.
 */
package com.welravo.rest.service;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welravo.MyApp;
import com.welravo.gauge.AGaugeContainer;
import com.welravo.helpers.Debug;
import com.welravo.welravo.AddObjectToFavoritesResult;
import com.welravo.welravo.BaseDataObject;
import com.welravo.welravo.DisplayedObjects;
import com.welravo.welravo.GetDisplayedObjectsResponse;
import com.welravo.welravo.Models.OperationImages;
import com.welravo.welravo.Models.ThumbnailImage;
import com.welravo.welravo.NotificationDTOWcfAbstractClass;
import com.welravo.welravo.SaveObjectResponse;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.notification.NotificationTypesList;
import com.welravo.notification.NotificationsList;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ServicesUtilty {
    /**
     * Names of the two custom headers sent on every request, and the value sent under source; the
     * token header carries DEVICE_ID instead of a fixed value.
     */
    public final static String SOURCE = "source", TOKEN = "token", TYPE = "2";
    /**
     * Default timeout in milliseconds: 5 × 60 × 1000 = 300000, i.e. five minutes; CallRestService
     * falls back to it when given -1, and the other Apache-based methods hard-code the same value.
     */
    public final static int TIME_OUT = 5 * 60 * 1000;
    private static String responseString;
    /**
     * Sent as the token header by every request; OkHttp rejects a null header value, so this must
     * be assigned before any OkHttp-based method runs.
     */
    public static String DEVICE_ID;
    /**
     * Written by the getNotifications response callback on an OkHttp worker thread, with no
     * synchronization around it.
     */
    private static NotificationsList notificationsList = null;
    /**
     * images and thumbnailImage are only ever reset to null in this class, by GetImagesList,
     * sendLogin, GetThumbnailImage and GetImage.
     */
    private static OperationImages images = null;
    private static ThumbnailImage thumbnailImage = null;

    /**
     * Blocking GET that sends Basic credentials with the very first request; it returns the body
     * text only for status 200 and null for any other status, while network failures propagate as
     * IOException.
     */
    public static String openUrl(String url, String user, String password) throws MalformedURLException, IOException, IllegalArgumentException {
        Debug.printDebagServiceRequest(url);
        HttpParams httpParameters = new BasicHttpParams();

        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 5 * 60 * 1000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 5 * 60 * 1000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        HttpClient client = new DefaultHttpClient(httpParameters);
        HttpGet httppost = new HttpGet(url);
        // BasicScheme.authenticate builds the Authorization header directly, so the server never
        // has to issue a challenge first; the false argument marks it as a server header rather
        // than a proxy header.
        httppost.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(user, password), "UTF-8", false));
        httppost.addHeader(SOURCE, TYPE);
        httppost.addHeader(TOKEN, DEVICE_ID);

        HttpResponse resp = client.execute(httppost);
        HttpEntity respEntity = resp.getEntity();
        String response = null;


        if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            response = EntityUtils.toString(respEntity);
        }
        Debug.printDebagServiceResponse(response);
        return response;
    }

    /**
     * Fire-and-forget POST: the method returns as soon as the call is queued, and the reply
     * arrives later on an OkHttp background thread, where it is handed to GcmBroadcastReceiver and
     * parsed into notificationsList.
     */
    public static void getNotifications(String ip, String pLocation, final String userName, final String password) throws MalformedURLException, IOException, IllegalArgumentException {
        String finalUrl = "http://" + ip + "/uManageServices/jsonservices/GetNotifications";

        JSONStringer json = null;
        Gson gson = null;
        try {
            NotificationTypesList types = new NotificationTypesList();

            gson = getFullWcfCompatibilityGson();
            JsonObject result = new JsonObject();
            try {
                // The body is {"pCurrentLocationUID": pLocation, "pNotificationType": value from a
                // fresh NotificationTypesList}; if building it throws, json stays null and
                // json.toString() further down throws NullPointerException.
                json = new JSONStringer().object().key("pCurrentLocationUID").value(pLocation).key("pNotificationType")
                        .value(types.getpNotificataionType()).endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Each call builds its own client; the Authenticator runs only after the server responds
        // with an authentication challenge, and it replays the same request with a Basic
        // Authorization header made from the captured userName and password.
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(userName, password);
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            // Failures are swallowed: neither GcmBroadcastReceiver nor notificationsList is
            // touched, so the list keeps its previous value.
            @Override public void onFailure(Call call, IOException e) {
                String s = "" + e;
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The status code is not examined, so whatever body comes back is first passed as
                // raw text to GcmBroadcastReceiver and then parsed from the same string.
                String responseString = response.body().string();
                GcmBroadcastReceiver.setNotifications(MyApp.context, userName, responseString);
                Gson gson = getFullWcfCompatibilityGson();
                notificationsList = gson.fromJson(responseString, NotificationsList.class);
            }
        });
    }

    /**
     * Blocking POST that adds (add true) or removes (add false) the object identified by uid from
     * the favorites, returning the GetDisplayedObjectsResponse carried inside the reply.
     */
    public static GetDisplayedObjectsResponse addObjectToFavorites(String ip, String uid, boolean add, final String userName, final String password) throws MalformedURLException, IOException, IllegalArgumentException {
        String finalUrl = "http://" + ip + "/uManageServices/jsonservices/AddObjectToFavorites";

        JSONStringer json = null;
        try {
            // The body is {"pObjectUID": uid, "pToAdd": add}, with add written as a JSON boolean.
            json = new JSONStringer().object().key("pObjectUID").value(uid).key("pToAdd")
                    .value(add).endObject();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    // Same challenge-driven authentication as in getNotifications, using the
                    // userName and password arguments.
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(userName, password);
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .post(body)
                .build();
        // execute() blocks the calling thread until the reply arrives, so on Android this method
        // must run off the main thread.
        Response response = client.newCall(request).execute();
        Gson gson = getFullWcfCompatibilityGson();
        // The reply wraps the result under an AddObjectToFavoritesResult key, hence the wrapper
        // class here and the field access on the next line.
        AddObjectToFavoritesResult getDisplayedObjectsResponse = gson.fromJson(response.body().string(), AddObjectToFavoritesResult.class);
        return getDisplayedObjectsResponse.AddObjectToFavoritesResult;
    }

    /**
     * Blocking save with the stored preference credentials; it returns the parsed
     * SaveObjectResponse, or null after any failure, which is reported through
     * MyApp.reportErrorToServer instead of being thrown.
     */
    public static SaveObjectResponse SaveObject(BaseDataObject pObject) {
        Debug.printDebagServiceRequest("http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/SaveObjectString");
        HttpPost request = new HttpPost("http://" + MyApp.userPreferences.getIp()
                + "/uManageServices/jsonservices/SaveObjectString");

        try {
            request.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword()), "UTF-8", false));
            request.addHeader(SOURCE, TYPE);
            request.addHeader(TOKEN, DEVICE_ID);

            // This Gson has only the Date and TimeSpan adapters, not the abstract-class adapters
            // added by getFullWcfCompatibilityGson, so pObject is serialized and the reply parsed
            // without them.
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.registerTypeAdapter(Date.class, new WcfDateTimeAdapter());
            gsonb.registerTypeAdapter(TimeSpan.class, new WcfTimeSpanAdapter());
            gsonb.serializeSpecialFloatingPointValues();
            final Gson gson = gsonb.create();

            String pObjectStr = gson.toJson(pObject);

            Debug.printDebagServiceRequest("json String:\n" + pObjectStr);

            JSONObject json = new JSONObject();
            // pObject is sent as a JSON string value, not a nested object: an object serialized as
            // {"a":1} arrives as "pObject":"{\"a\":1}", so the server must parse it a second time.
            json.put("pObject", pObjectStr);
            json.put("pClassType", -1);
            json.put("pType", -1);
            Debug.printDebagServiceRequest("json object:\n" + json.toString());
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentType("application/json;charset=UTF-8");
            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json;charset=UTF-8"));

            request.setEntity(se);

            HttpParams httpParameters = new BasicHttpParams();

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5 * 60 * 1000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5 * 60 * 1000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Execute HTTP Post Request
            HttpClient client = new DefaultHttpClient(httpParameters);

            HttpResponse resp = client.execute(request);

            String response = null;

            // On a non-200 status, response stays null and Gson returns null for null input.
            // Reading obj.SaveObjectStringResult then throws, so the catch below reports it and
            // the method returns null.
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                response = EntityUtils.toString(resp.getEntity());
            }
            Debug.printDebagServiceResponse(response);
            SaveObjectResponse obj = gson.fromJson(response, SaveObjectResponse.class);
            // A successful save pushes SavedResult into DisplayedObjects before returning, so the
            // local parameters are updated before the caller sees the result.
            DisplayedObjects.setLocalParameters(obj.SaveObjectStringResult.SavedResult);
            return obj;
        } catch (Exception e) {
            MyApp.reportErrorToServer.caughtException(e);
        }
        return null;
    }

    /**
     * Blocking POST to the TestrNetUnit service with explicitly given credentials; the reply is
     * parsed into returnType and returned as a plain Object for the caller to cast.
     */
    public static Object TestrNetUnit(Object payload, Class<?> returnType, int timeOutInSec, final String user, final String password) throws IOException {
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/TestrNetUnit";

        Gson gson = getFullWcfCompatibilityGson();
        String json = null;
        if(payload != null) {
            json = gson.toJson(payload);

            Debug.printDebagServiceRequest("json String:\n" + json);
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    // Authenticates with the user and password arguments rather than the stored
                    // preferences.
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(user, password);
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        // body().string() reads the whole reply, and Gson parses it whatever the status code;
        // network errors propagate as IOException.
        return gson.fromJson(response.body().string(), returnType);
    }

    /**
     * Blocking call by service name with the stored credentials. HttpPost sends the payload as
     * JSON, while HttpGet appends addtionalUrlParams as a path segment and sends no body.
     */
    public static Object CallRest(Object payload, Class<?> returnType, HttpRequestType httpRequestType, String serviceName, String addtionalUrlParams) throws IOException {
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/" + serviceName;

        Gson gson = getFullWcfCompatibilityGson();
        String json = null;
        if(payload != null) {
            json = gson.toJson(payload);

            Debug.printDebagServiceRequest("json String:\n" + json);
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    // Credentials are read from MyApp.userPreferences when the challenge arrives,
                    // not when the request is built, so a change made in between is picked up.
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        Request request  = null;
        Object getDisplayedObjectsResponse;
        // Because the HttpPost case runs on into default, POST requests are executed and parsed
        // with the adapter-equipped Gson there; only HttpGet has its own execution path.
        switch (httpRequestType) {
            case HttpPost: {
                RequestBody body = RequestBody.create(JSON, json);
                request = new Request.Builder()
                        .url(finalUrl)
                        .addHeader(SOURCE, TYPE)
                        .addHeader(TOKEN, DEVICE_ID)
                        .post(body)
                        .build();
            }
            // falls through: the post request is executed below
            default: {
                Response response = client.newCall(request).execute();
                getDisplayedObjectsResponse = gson.fromJson(response.body().string(), returnType);
                break;
            }
            case HttpGet: {
                request = new Request.Builder()
                        .url(finalUrl + "/" + addtionalUrlParams)
                        .addHeader(SOURCE, TYPE)
                        .addHeader(TOKEN, DEVICE_ID)
                        .build();
                Response response = client.newCall(request).execute();
                // GET replies are parsed with a plain Gson, so the Date, TimeSpan and
                // abstract-class adapters do not apply to them.
                getDisplayedObjectsResponse = new Gson().fromJson(response.body().string(), returnType);
                break;
            }
        }
        return getDisplayedObjectsResponse;
    }

    /**
     * Asynchronous GET whose raw Response goes to the caller's Callback, which must read and close
     * the body. The three arguments become path segments inserted as-is, e.g. object X, location
     * Y, true gives .../GetImagesList/X/Y/true.
     */
    public static void GetImagesList(Callback callback, String pObjectUID, String pLocationUID, boolean pForEntireLocation) throws IOException {
        images = null;
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetImagesList/" + pObjectUID +
                                "/" + pLocationUID + "/" + pForEntireLocation;

        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    // Same challenge-driven authentication with the stored credentials, used
                    // unchanged by the image and login requests below.
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Same pattern as GetImagesList: the image key and the requested height become path segments,
     * and the raw Response is delivered to callback on an OkHttp thread.
     */
    public static void GetThumbnailImage(Callback callback, String pImageKey, int pHeight) throws IOException {
        thumbnailImage = null;
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetThumbnailImage/" + pImageKey + "/" + pHeight;

        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Fetches the full image for pImageKey asynchronously; like GetThumbnailImage, it clears
     * thumbnailImage before queuing the request.
     */
    public static void GetImage(Callback callback, String pImageKey) throws IOException {
        thumbnailImage = null;
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetImage/" + pImageKey;

        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Blocking, best-effort upload of one log entry; the reply is never read and any exception is
     * only printed, never sent to reportErrorToServer, so logging cannot fail the caller.
     */
    public static void WriteLog(String pLogData, boolean pLog, boolean pException)
    {
        Debug.printDebagServiceRequest("http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/WriteLog");
        HttpPost request = new HttpPost("http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/WriteLog");

        try {
            JSONObject json = new JSONObject();
            json.put("pSystemType",2);
            json.put("pOperationSystem",2);
            // Packs SDK level, manufacturer, model, product and user name into one string shaped
            // like [SDK MANUFACTURER - MODEL (PRODUCT)]; User:name;.
            json.put("pOperationSystemVersion", "[" + android.os.Build.VERSION.SDK_INT + " " + Build.MANUFACTURER + " - " + Build.MODEL + " (" + Build.PRODUCT + ")]; User:" + MyApp.userPreferences.getUserName() + ";" );
            json.put("pProgramVersion", MyApp.fullAppVersion);
            json.put("pLogData", pLogData);
            json.put("pLog", pLog);
            json.put("pException", pException);

            Debug.printDebagServiceRequest(json.toString());

            String userName = MyApp.userPreferences.getUserName();
            String password = MyApp.userPreferences.getPassword();

            // Fallback credentials when no user is logged in
            if(userName == null)
            {
                userName = "YOUR_USERNAME";
            }
            if(password == null)
            {
                password = "YOUR_PASSWORD";
            }

            // The header is built from the possibly substituted credentials, so a log can still be
            // sent when no user is logged in.
            request.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(userName, password), "UTF-8", false));
            request.addHeader(SOURCE, TYPE);
            request.addHeader(TOKEN, DEVICE_ID);

            StringEntity se = new StringEntity( json.toString());
            se.setContentType("application/json;charset=UTF-8");
            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json;charset=UTF-8"));
            request.setEntity(se);

            HttpParams httpParameters = new BasicHttpParams();

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5 * 60 * 1000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5 * 60 * 1000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Execute HTTP Post Request
            HttpClient client = new DefaultHttpClient(httpParameters);

            // The response is discarded without reading its entity or checking its status.
            client.execute(request);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Blocking Apache-based call with a configurable timeout. It returns the reply parsed into
     * returnType, or null when returnType is null or void, when the status is not 200, or when
     * anything throws; a thrown exception is reported together with the URL.
     */
    public static Object CallRestService(String serviceMame, Object payload, Class<?> returnType, int timeOutInSec, HttpRequestType httpRequestType)
    {

        int timeOutMillis;
        // -1 selects TIME_OUT (300000 ms); any other value counts as seconds, e.g. 30 becomes
        // 30000 ms, and 0 stays 0, which HttpClient treats as no timeout.
        if(timeOutInSec == -1)
        {
             timeOutMillis =  TIME_OUT;
        }
        else
        {
            timeOutMillis =  timeOutInSec * 1000;
        }


        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/" + serviceMame;

        Debug.printDebagServiceRequest(finalUrl);
        HttpUriRequest request;

        switch (httpRequestType) {
            // Any type other than HttpPost, including HttpGet, becomes a GET request.
            case HttpPost:
                request = new HttpPost(finalUrl);
                break;
            case HttpGet:
            default:
                request = new HttpGet(finalUrl);
                break;
        }

        try {


            ((HttpRequestBase) request).addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword()), "UTF-8", false));
            ((HttpRequestBase) request).addHeader(SOURCE, TYPE);
            ((HttpRequestBase) request).addHeader(TOKEN, DEVICE_ID);

            Debug.printDebagServiceRequest(SOURCE + " = <" + TYPE + ">");
            Debug.printDebagServiceRequest(TOKEN + " = <" + DEVICE_ID + ">");
            Debug.printDebagServiceRequest("User = <" + MyApp.userPreferences.getUserName() + ">");


            Gson gson = getFullWcfCompatibilityGson();

            // The payload is sent only for POST; for GET it is ignored and the request carries no
            // body.
            if(payload != null && httpRequestType == HttpRequestType.HttpPost) {

                String pObjectStr = gson.toJson(payload);

                Debug.printDebagServiceRequest("json String:\n" + pObjectStr);

                StringEntity se = new StringEntity( pObjectStr, "UTF-8" );
                se.setContentType("application/json;charset=UTF-8");
                ((HttpPost)request).setEntity(se);
            }
            // The connect and read timeouts both receive timeOutMillis.
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = timeOutMillis;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = timeOutMillis;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);


            HttpClient client = new DefaultHttpClient(httpParameters);

            HttpResponse resp = client.execute(request);

            Object response;

            // With a void or null returnType, the body is never read and the method returns null.
            if(returnType!= void.class && returnType != null) {
                String responseString = null;

                Debug.printDebagServiceResponse("Response Status: "+resp.getStatusLine().toString());
                // On a non-200 status, responseString stays null and Gson returns null for null
                // input, so the method returns null without throwing.
                if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    Debug.printDebagServiceResponse("Response ContentLength :"+resp.getEntity().getContentLength());
                    responseString = EntityUtils.toString(resp.getEntity());
                }

                Debug.printDebagServiceResponse(responseString);
                response = gson.fromJson(responseString, returnType);
            }
            else
            {
                response = null;
            }

            return response;
        } catch (Exception e) {
            MyApp.reportErrorToServer.caughtException(e, finalUrl);
        }
        return null;
    }

    /**
     * Queues a GET to the Login service with the stored credentials and ignores both success and
     * failure; it clears images before sending.
     */
    public static void sendLogin() {
        images = null;
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/Login";
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();

        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .get()
                .build();

        // Empty callbacks: nothing is read from the response and errors are dropped, so callers
        // cannot tell whether the login reached the server.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }


    /**
     * Blocking POST to any named service with explicit credentials. Parse failures are caught, so
     * the raw body is logged and null is returned, but network errors still propagate as
     * IOException.
     */
    public static Object PostObjectForUser(String serviceMame, Object payload, Class<?> returnType, int timeOutInSec, final String user, final String password) throws IOException {
        String finalUrl = "http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/" + serviceMame;

        Gson gson = getFullWcfCompatibilityGson();
        String json = null;
        if(payload != null) {
            json = gson.toJson(payload);

            Debug.printDebagServiceRequest("json String:\n" + json);
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new Authenticator()
                {
                    @Override
                    public Request authenticate(Route route, Response response)
                            throws IOException
                    {
                        System.out.println("Authenticating for response: " + response);
                        System.out.println("Challenges: " + response.challenges());
                        String credential = Credentials.basic(user, password);
                        return response.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                    }
                })
                .build();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(finalUrl)
                .addHeader(SOURCE, TYPE)
                .addHeader(TOKEN, DEVICE_ID)
                .post(body)
                .build();
        Object getDisplayedObjectsResponse = null;
        Response response = client.newCall(request).execute();
        // The body can be read only once
        String responseBody = response.body().string();
        try {
            getDisplayedObjectsResponse = gson.fromJson(responseBody, returnType);
        } catch (Exception e) {
            Log.e(" ", "error parsing response  " + responseBody);
        }

        return getDisplayedObjectsResponse;
    }

    /**
     * Returns a new Gson on every call, with adapters for Date, TimeSpan and the abstract types
     * AGaugeContainer and NotificationDTOWcfAbstractClass. serializeSpecialFloatingPointValues
     * lets NaN and infinite doubles be written instead of making Gson throw.
     */
    public static Gson getFullWcfCompatibilityGson()
    {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.serializeSpecialFloatingPointValues();
        gsonb.registerTypeAdapter(Date.class, new WcfDateTimeAdapter());
        gsonb.registerTypeAdapter(TimeSpan.class, new WcfTimeSpanAdapter());
        gsonb.registerTypeAdapter(AGaugeContainer.class, new WcfAbstractClassAdapter());
        gsonb.registerTypeAdapter(NotificationDTOWcfAbstractClass.class, new WcfAbstractClassAdapter());
        return gsonb.create();
    }

    /**
     * Turns a date such as /Date(1500000000000+0200)/ into display text. Splitting on ( leaves
     * 1500000000000+0200)/, and splitting that on + leaves 1500000000000, read as milliseconds
     * since the epoch. The offset is dropped, and null or empty input yields an empty string.
     */
    public static String fixDateString(String date)
    {
        if (date == null || date.equals(""))
        {
            return "";
        }
        // The input must contain at least one ( for split[1] to exist.
        String[] split = date.split("[(]");
        String[] split2 = split[1].split("[+]");
        Date date2 = new Date(Long.parseLong(split2[0]));

        // hh with a gives a 12-hour clock plus an AM/PM marker, and the formatter uses the
        // device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        return sdf.format(date2);
    }

}
